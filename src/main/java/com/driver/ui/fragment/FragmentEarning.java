/*
 * Shows a driver's earnings summary for a chosen date range and lets the driver pick that range.
 * The range is stored in SharedPrefsHelper under "from" and "to" as MM-dd-yyyy text, so it
 * outlives the view. onCreateView restores the labels from those keys, and getdata sends the range
 * to the earnings endpoint. The pickers write the keys, while reset and show write or check them
 * and then swap in a fresh FragmentEarning, whose onCreateView runs a new request. The two pickers
 * share state through imgDownfrom's tag: the from picker leaves its Calendar there and the to
 * picker reads it.
 */
package com.driver.ui.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.driver.di.modules.SharedPrefsHelper;
import com.driver.dto.earning.response.EarningResponse;
import com.driver.dto.earning_history.DataGraph;
import com.driver.manager.ApiService;
import com.driver.norrilio.AppController;
import com.driver.utils.NorriLioPreferences;
import com.driver.utils.RxUtils;
import com.torvira.norrilio.R;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class FragmentEarning extends Fragment implements RxUtils {

    @BindView(R.id.tvweekearning)
    TextView tvWeekEarning;
    @BindView(R.id.tvearning)
    TextView tvearning;
    @BindView(R.id.tvtripearning)
    TextView tvtripearning;
    @BindView(R.id.tvridepayments)
    TextView tvridepayments;
    @BindView(R.id.tvtips)
    TextView tvtips;
    @BindView(R.id.tvtolls)
    TextView tvtolls;
    @BindView(R.id.tvmtrfees)
    TextView tvmtrfees;
    @BindView(R.id.tvdirectdeposit)
     TextView tvdirectdeposit;
    @BindView(R.id.tvsecuritydeposit)
    TextView tvsecuritydeposit;
    @BindView(R.id.tvdiscount)
    TextView tvDiscounted;
    @BindView(R.id.imgdownfrom)
    ImageView imgDownfrom;
    @BindView(R.id.tvfromdate)
    TextView tvDatefrom;
    @BindView(R.id.imgdownto)
    ImageView imgDownto;
    @BindView(R.id.tvtodate)
    TextView tvDateto;
    @BindView(R.id.btshowgraph)
    Button btShowGraph;
    @BindView(R.id.buttonReset)
    Button buttonReset;

    @Inject
    ApiService apiService;

    private DataGraph dataGraph=null;
    private int max=0;

    /**
     * Set in onAttach and used for the picker dialogs and the error toast.
     */
    private Context context;



    /**
     * Static, so every instance shares the value last set by onAttach; getdata passes it to
     * getTaxiDriverInfoId to choose the driver for the request.
     */
    private static SharedPreferences preferences;

    @Inject
    SharedPrefsHelper sharedPrefsHelper;

    /**
     * Injection must come before getdata, which uses apiService and sharedPrefsHelper.
     * ButterKnife.bind must come before setOnClickListener, which attaches listeners to the bound
     * views. Every creation of the view starts a new earnings request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((AppController)getActivity().getApplicationContext()).getComponent().inject(this);
        View view = inflater.inflate(R.layout.fragment_earnings, container, false);
        ButterKnife.bind(this,view);
        findviewByIds(view);
        getdata();
        setOnClickListener();

        // now set from & to dates from shared_pref
        String from = sharedPrefsHelper.get("from","from");
        String to = sharedPrefsHelper.get("to","to");

        // The defaults "from" and "to" are four and two characters long, while a stored date is
        // ten characters, so only a stored date passes; the empty string left by reset fails too,
        // and the layout text stays.
        if (from.length() > 4){
            tvDatefrom.setText(from);
        }

        if (to.length() > 4){
            tvDateto.setText(to);
        }

        return view;
    }

    /**
     * Runs before onCreateView, so context and preferences are ready when getdata and the
     * listeners use them.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        preferences = getActivity().getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES,
                Context.MODE_PRIVATE);

    }

    private void findviewByIds(final View view) {


    }



    /**
     * Wires the two pickers, the labels that forward to them, and the reset and show buttons. The
     * to picker works only after the from picker has run in this view, because it reads the
     * Calendar left in imgDownfrom's tag.
     */
    private void setOnClickListener() {

        imgDownfrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on today's date, and c keeps today's time of day, which stays
                // in the from Calendar after a date is set.
                final Calendar c= Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
                DatePickerDialog datePickerDialog =
                        new DatePickerDialog(context,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT,
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year,
                                                          int month, int dayOfMonth) {
                                        Log.i("Fragment Earning",
                                                "onDateSet: "+year+ (month)+dayOfMonth);
                                        // DatePicker months are zero-based, so month+1 is shown;
                                        // month index 2 and day 5 give 03-05 followed by the year.
                                        // The same text is stored so getdata and a later
                                        // onCreateView can read it.
                                        tvDatefrom.setText(addZero(month+1)+"-"
                                                +addZero(dayOfMonth)+"-"+year);

                                        sharedPrefsHelper.put("from",
                                                addZero(month+1)+"-"+
                                                        addZero(dayOfMonth)+"-"+year);

                                        // Copies the picked date into c, keeping the current time
                                        // of day, for the comparison below and for the tag.
                                        c.set(Calendar.YEAR, year);
                                        c.set(Calendar.MONTH, month);
                                        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                        String storedTo = sharedPrefsHelper.get("to","");
                                        try {
                                            // A stored to date on or before the new from date is
                                            // cleared and its label reset. The stored date parses
                                            // to midnight while c carries the current time, so a
                                            // to date on the same day as the new from date is
                                            // cleared too. A stored value that does not parse is
                                            // only logged and left as it is.
                                            if (storedTo.length() > 4 && !new SimpleDateFormat("MM-dd-yyyy")
                                                    .parse(storedTo).after(c.getTime())) {
                                                sharedPrefsHelper.put("to","");
                                                tvDateto.setText(getString(R.string.To));
                                            }
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        // The to picker compares against this tag; it exists only
                                        // once a from date is picked in this view, not when the
                                        // label was restored from preferences.
                                        imgDownfrom.setTag(c);

                                    }
                                }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        imgDownto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same start as the from picker; the tag check after the dialog is built decides
                // whether it opens at all.
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day


                DatePickerDialog datePickerDialog = new DatePickerDialog(context,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month,
                                                  int dayOfMonth) {
                                c.set(Calendar.YEAR, year);
                                c.set(Calendar.MONTH, month);
                                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                                // The tag is set before the check, so it holds the picked date
                                // even when that date is rejected.
                                imgDownto.setTag(c);

                                if (imgDownfrom.getTag() != null) {

                                    Calendar cPrev = (Calendar) imgDownfrom.getTag();

                                    // before is strict and also compares time of day, which each
                                    // Calendar took when its dialog opened; equal dates pass only
                                    // if the from Calendar's time is earlier. A rejected date is
                                    // neither shown nor stored.
                                    if (cPrev.before(c)) {

                                        Log.i("Fragment Earning",
                                                "onDateSet: " + year + (month) + dayOfMonth);
                                        tvDateto.setText(addZero(month + 1) + "-" +
                                                addZero(dayOfMonth) + "-" + year);
                                        sharedPrefsHelper.put("to", addZero(month + 1) + "-" +
                                                addZero(dayOfMonth) + "-" + year);
                                    } else {
                                        Toast.makeText(
                                                getActivity(),
                                                "Select Future Date to get Data", Toast.LENGTH_SHORT)
                                                .show();
                                    }
                                }
                            }
                        }, mYear, mMonth, mDay);

                // Without a from Calendar in the tag the callback has nothing to compare against,
                // so the dialog stays closed and the driver is asked for the from date first.
                if (imgDownfrom.getTag() == null) {
                    Toast.makeText(getActivity(), "Select From Date First", Toast.LENGTH_SHORT).show();
                } else {
                    datePickerDialog.show();
                }
            }
        });

        // Tapping either label opens the same picker as its image.
        tvDatefrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgDownfrom.performClick();
            }
        });

        tvDateto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgDownto.performClick();
            }
        });

        // Clearing both keys makes the next getdata fail to parse, so the request goes out with
        // empty from and to values, and the new fragment restores no labels because empty strings
        // fail the length test in onCreateView.
        buttonReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPrefsHelper.put("from","");
                sharedPrefsHelper.put("to","");

                tvDatefrom.setText(getString(R.string.From));
                tvDateto.setText(getString(R.string.To));

                FragmentEarning earning = new FragmentEarning();
                getFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container,earning,"earning")
                        .commit();
            }
        });

        btShowGraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // first check if from & to date is not empty
                String from = sharedPrefsHelper.get("from","");
                String to = sharedPrefsHelper.get("to","");

                // Both values must be longer than four characters, which only a stored date is,
                // before the fragment is rebuilt to refetch.
                if (from != null && to != null){
                    if (from.length() > 4 && to.length() > 4){
                        // Replacing the container with a new instance tagged "earning" reruns
                        // onCreateView, which calls getdata with the stored range.
                        FragmentEarning earning = new FragmentEarning();
                        getFragmentManager()
                                .beginTransaction()
                                .replace(R.id.container,earning,"earning")
                                .commit();
                    }else {
                        Toast.makeText(getActivity(), "Please select Date", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(getActivity(), "Please select from and to dates", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Pads single digits for the MM-dd-yyyy text: 7 becomes "07", 12 stays "12".
     */
    private String addZero(int date){
        if (date < 10){
            return "0"+date;
        }else {
            return ""+date;
        }
    }

    /**
     * Requests earnings for the stored range and fills the views on success. A failed call prints
     * its error and shows a short message, and the views keep their layout text.
     */
    private void getdata() {
        String fromDate = "";
        String toDate = "";

        // Stored text is month first but the request takes day first, so month and day swap:
        // stored 03-05 becomes 05-03, with the year unchanged.
        SimpleDateFormat sourceDateFormat = new SimpleDateFormat("MM-dd-yyyy");
        SimpleDateFormat destDateFormat  = new SimpleDateFormat("dd-MM-yyyy");

        // If the from value fails to parse, the to line is skipped and both stay empty; if only
        // the to value fails, from is still sent.
        try {
            fromDate = destDateFormat.format(sourceDateFormat.parse(sharedPrefsHelper.get("from","")));
            toDate = destDateFormat.format(sourceDateFormat.parse(sharedPrefsHelper.get("to","")));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The driver id comes from the static preferences set in onAttach, and
        // applySchedulersForSingle from RxUtils is applied before subscribing.
        apiService.getEarnings(com.driver.norrilio.AppConstants.BASE_URL + "api/v2/driver_earnings.php",getTaxiDriverInfoId(preferences),fromDate,toDate)
                .compose(applySchedulersForSingle())
                .subscribe(new SingleObserver<EarningResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(EarningResponse earningResponse) {
                        setData(earningResponse);

                        // The graph list is passed on only when it is present and non-empty.
                        if (earningResponse.getGraph() != null && earningResponse.getGraph().size() > 0){
                            setGraphData(earningResponse.getGraph());


                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Toast.makeText(context, "Unable to load earnings", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void setGraphData(List<EarningResponse.Graph> dataGraph) {

    }

    /**
     * Each amount is shown as a dollar sign followed by its string form; %s turns a null value
     * into the text null.
     */
    private void setData(EarningResponse response) {
        tvWeekEarning.setText(String.format("$%s", response.getAverage()));
        tvearning.setText(String.format("$%s", response.getEarnings()));
        tvtripearning.setText(String.format("$%s", response.getTripEarnings()));
        tvridepayments.setText(String.format("$%s", response.getRidePayments()));
        tvtips.setText(String.format("$%s", response.getTips()));
        tvtolls.setText(String.format("$%s", response.getTolls()));
        tvmtrfees.setText(String.format("$%s", response.getMTRFee()));
        tvdirectdeposit.setText(String.format("$%s", response.getDirectDeposit()));
        tvsecuritydeposit.setText(String.format("$%s", response.getSecurityDeposit()));
        tvDiscounted.setText(String.format("$%s", response.getDiscounts()));
    }

    /**
     * Takes a 1-based month number, so 1 reads index 0, the first month name of the default
     * locale; 0 or below throws ArrayIndexOutOfBoundsException.
     */
    public String getMonth(int month) {
        return new DateFormatSymbols().getMonths()[month-1];
    }
}
