package com.driver.norrilio.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.driver.dialog.Credit_Card_Detail;
import com.driver.norrilio.Tips_Screen;
import com.torvira.norrilio.R;

import harness.AppTest;
import harness.DriverFlow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Payment after a trip that the driver ended (status 6): the tip on RideCompletedActivity, and
 * Instant_Pay_Activity, which nothing in the app opens: it is started by its intent, with the
 * extras RideCompletedActivity gets.
 */
public class PaymentTest extends AppTest {

    private String pid;

    /** The logged-in driver ends a trip of the seeded passenger; gives the screen's intent. */
    private Intent afterTrip(Class<? extends Activity> screen) throws Exception {
        DriverFlow.login();
        pid = server.openTrip("101", PASSENGER_EMAIL);
        String body = "{\"pid\":\"" + pid + "\",\"driverid\":\"101\",\"status\":\"6\"}";
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "api/job_status.php")
                .post(RequestBody.create(MediaType.get("application/json"), body)).build()).execute().close();
        return new Intent(app, screen).putExtra("jon_id", pid).putExtra("fare", server.jobField(pid, "fare"))
                .putExtra("passid", "301");
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    @Test
    public void tipAfterTheTripIsRecorded() throws Exception {
        RideCompletedActivity done = open(RideCompletedActivity.class, afterTrip(RideCompletedActivity.class));
        assertEquals(server.jobField(pid, "fare"), ((TextView) done.findViewById(R.id.tvTotalFare)).getText().toString());
        done.findViewById(R.id.clCashBtn).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        ((EditText) tip.findViewById(R.id.editText20)).setText("2");
        tip.findViewById(R.id.button25).performClick();
        waitUntil("the tip recorded and the screen closed", done::isFinishing);
        assertEquals("2.00", server.jobField(pid, "tip"));
    }

    @Test
    public void instantPayAddsTipAndFeeAndChargesTheCard() throws Exception {
        Instant_Pay_Activity pay = open(Instant_Pay_Activity.class, afterTrip(Instant_Pay_Activity.class));
        TextView total = pay.findViewById(R.id.total);
        waitUntil("the company fee", () -> "1.50".equals(((TextView) pay.findViewById(R.id.mtrfee)).getText().toString()));

        pay.findViewById(R.id.relative_Tips).performClick();
        Intent toTips = shadowOf(pay).getNextStartedActivityForResult().intent;
        Tips_Screen tips = open(Tips_Screen.class, toTips);
        tips.findViewById(R.id.btn20Per).performClick();
        tips.findViewById(R.id.btnSubmit).performClick();
        shadowOf(pay).receiveResult(toTips, Activity.RESULT_OK, shadowOf(tips).getResultIntent());
        double fare = Double.parseDouble(server.jobField(pid, "fare"));
        assertEquals(fare * 1.2 + 1.5, Double.parseDouble(total.getText().toString()), 0.001);

        pay.findViewById(R.id.ride_linear).performClick();
        Credit_Card_Detail card = open(Credit_Card_Detail.class, shadowOf(pay).getNextStartedActivity());
        type(card, R.id.creditcard_number, "4111111111111111");
        type(card, R.id.ceditcard_exp, "12/39");
        type(card, R.id.creditcard_cvv, "123");
        type(card, R.id.creditcard_zip, "10036");
        card.findViewById(R.id.submit_details).performClick();
        assertTrue(card.isFinishing());
        pay.findViewById(R.id.btnpay).performClick();
        waitUntil("the card payment", pay::isFinishing);
        assertEquals("cc", server.jobField(pid, "payment_type"));
        assertEquals(String.format("%.2f", fare * 1.2 + 1.5), server.jobField(pid, "paid_amount"));
    }

    @Test
    public void aTypedTipAddsUpToTheCent() throws Exception {
        Instant_Pay_Activity pay = open(Instant_Pay_Activity.class, afterTrip(Instant_Pay_Activity.class));
        waitUntil("the company fee", () -> "1.50".equals(((TextView) pay.findViewById(R.id.mtrfee)).getText().toString()));
        pay.findViewById(R.id.relative_Tips).performClick();
        Intent toTips = shadowOf(pay).getNextStartedActivityForResult().intent;
        Tips_Screen tips = open(Tips_Screen.class, toTips);
        type(tips, R.id.EditTipValue, "0.10");
        tips.findViewById(R.id.btnSubmit).performClick();
        shadowOf(pay).receiveResult(toTips, Activity.RESULT_OK, shadowOf(tips).getResultIntent());
        BigDecimal expected = new BigDecimal(server.jobField(pid, "fare")).add(new BigDecimal("1.60"))
                .subtract(new BigDecimal(((TextView) pay.findViewById(R.id.mytaxicredit)).getText().toString()));
        String total = ((TextView) pay.findViewById(R.id.total)).getText().toString();
        assertEquals(total, 0, expected.compareTo(new BigDecimal(total)));
    }

    @Test
    public void voucherPaysTheTotal() throws Exception {
        Instant_Pay_Activity pay = open(Instant_Pay_Activity.class, afterTrip(Instant_Pay_Activity.class));
        TextView total = pay.findViewById(R.id.total);
        waitUntil("the total", () -> !total.getText().toString().isEmpty());
        pay.findViewById(R.id.btnVoucher).performClick();
        Cash_Voucher_Activity voucher = open(Cash_Voucher_Activity.class, shadowOf(pay).getNextStartedActivity());
        type(voucher, R.id.cash_car_comapny, "Metro Cabs");
        voucher.findViewById(R.id.save_vouvher_info).performClick();
        waitUntil("the voucher payment", voucher::isFinishing);
        assertEquals("v", server.jobField(pid, "payment_type"));
        assertEquals(String.format("%.2f", Double.parseDouble(total.getText().toString())), server.jobField(pid, "paid_amount"));
    }
}
