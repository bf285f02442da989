/*
 * Parses JSON server responses for the driver and passenger screens into model objects and stores
 * them in list singletons reached through getInstance(). Some values also go to SharedPreferences
 * through the Utils setters. Most list-filling methods clear their target list before parsing, so
 * a response that fails halfway leaves the list empty or holding only the entries read so far. The
 * static preferences, database and drawables fields are shared by every call. parseDomainListData
 * must run before parseDriversInvites for domain ids to become names, and parseJob_List reads the
 * show-assign flag from preferences.
 */
package com.norrilio.Utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.AbsoluteLayout;
import android.widget.Toast;

import com.driver.ArrayLists.ArrayListReservedJob;
import com.driver.ArrayLists.ArraylistRemove;
import com.driver.ArrayLists.Different_Job_List;
import com.driver.ArrayLists.Domain_ArrayList;
import com.driver.ArrayLists.Driver_invites_List;
import com.driver.ArrayLists.JobList;
import com.driver.ArrayLists.Make_List;
import com.driver.ArrayLists.Model_List;
import com.driver.ArrayLists.My_Trips_RegularjobList;
import com.driver.ArrayLists.NearByDriverList;
import com.driver.ArrayLists.PersonaInformation;
import com.driver.ArrayLists.Reserved_Array_List;
import com.driver.joblist.database.DatabaseMethod;
import com.driver.model.Domain_getter_setter;
import com.driver.model.Driver_invites;
import com.driver.model.JBReservedJob;
import com.driver.model.Make_Getter_Setter;
import com.driver.model.Model_Getter_Setter;
import com.driver.model.TaxiDetails;
import com.driver.model.job_List;
import com.driver.model.personaldata;
import com.driver.model.reserved_data;
import com.driver.norrilio.AppController;
import com.driver.norrilio.LoginActivity;
import com.driver.utils.NorriLioPreferences;
import com.torvira.ArrayList.Favourite_Address_List;
import com.torvira.ArrayList.Favourite_Driver_List;
import com.torvira.ArrayList.Registration_List;
import com.torvira.modal.Favourite_Address_Getter_Setter;
import com.torvira.modal.Favourite_Drivers_modal;
import com.torvira.modal.Registration_Model;
import com.torvira.norrilio.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static helpers, so the static fields below are written by whichever call runs last
 * and are shared across all callers and threads.
 */
public class ParsingUtils {
    String strUserID;

    /**
     * Most parse methods reassign this from their Context before use; parseJob_List fills it only
     * when it is still null, so otherwise it reuses the instance left by an earlier call.
     */
    private static SharedPreferences preferences;
    /**
     * parseJob_List creates, opens and closes a new instance on every call and overwrites this
     * field each time.
     */
    private static DatabaseMethod mDatabaseMethod;
    /**
     * Rebuilt on every getDrawablesList call. The method returns this same list object, so a later
     * call replaces the field while earlier callers keep the list they were given.
     */
    private static List<Drawable> drawables;

    /**
     * Reads the driver object under "Data", copies its fields into one personaldata with a list of
     * TaxiDetails, and stores it as the only entry of PersonaInformation. The list is cleared
     * before parsing, so a failed parse leaves it empty. Each top-level field is read with get
     * plus a String cast: a missing key throws JSONException, which is caught here, and a
     * non-string value such as a JSON number throws ClassCastException, which is not.
     */
    public static void parseRegistrationData(String response, Context context) {
        preferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, context.MODE_PRIVATE);
        PersonaInformation.getInstance().clear();

        try {
            JSONObject jobj_main = new JSONObject(response);
            JSONObject jObj_data = jobj_main.getJSONObject("Data");

            String strTaxi_Drivers_Info_ID = (String) jObj_data.get("taxi_driver_info_id");
            String strEmailid = (String) jObj_data.get("email_id");
            String strDriverName = (String) jObj_data.get("driver_name");
            String strMobileNumber = (String) jObj_data.get("mobile_number");
            String strPassword = (String) jObj_data.get("password");
            String strCurrentLat = (String) jObj_data.get("current_latitude");
            String strCurrentLong = (String) jObj_data.get("current_longitude");
            String strProfileImage = (String) jObj_data.get("profile_image");
            String strGovlicense = (String) jObj_data.get("govlicense");
            String strDriverli = (String) jObj_data.get("driver_licence");

            personaldata persondata = new personaldata();

            persondata.setTaxi_driver_info_id(strTaxi_Drivers_Info_ID);

            //SHARED PREFERENCES
            preferences.edit().putString("TAXI_DRIVER_INFO_ID", strTaxi_Drivers_Info_ID).commit();

            // The driver id was committed to preferences just above, before the other fields and
            // TaxiDetail are read, so it stays saved even when a later key is missing and the
            // person never reaches the list.
            persondata.setEmail_id(strEmailid);
            persondata.setDriver_name(strDriverName);
            persondata.setMobile_number(strMobileNumber);
            persondata.setPassword(strPassword);
            persondata.setCurrent_latitude(strCurrentLat);
            persondata.setCurrent_longitude(strCurrentLong);
            persondata.setProfile_image(strProfileImage);
            persondata.setGovlicense(strGovlicense);
            persondata.setDriver_licence(strDriverli);

            // getJSONArray throws when "TaxiDetail" is missing or is not an array. There is no
            // has() check here as there is in parseLoginData, so such a response ends parsing with
            // PersonaInformation left empty.
            JSONArray jsonArray = jObj_data.getJSONArray("TaxiDetail");

            ArrayList<TaxiDetails> taxiInfos = new ArrayList<TaxiDetails>();
            // Every loop pass overwrites this, so the driver's domain comes from the last taxi
            // entry. For example, entries with domainid "4" and then "7" give "7". With an empty
            // TaxiDetail array it stays null, and null is what reaches setDomainid and the
            // preference setter.
            String strDomainId = null;
            for (int i = 0; i < jsonArray.length(); i++) {
                TaxiDetails taxiDetails = new TaxiDetails();

                JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);

                String taxi_details_id = jsonObject1.getString("taxi_details_id");
                String taxi_number = jsonObject1.getString("taxi_number");
                String taxi_driver_info_id = jsonObject1.getString("taxi_driver_info_id");
                String vyear = jsonObject1.getString("vyear");
                String mak = jsonObject1.getString("mak");
                String model = jsonObject1.getString("model");
                String color = jsonObject1.getString("color");
                String diamondno = jsonObject1.getString("diamondno");
                String inspectiond = jsonObject1.getString("inspectiond");
                String noplate = jsonObject1.getString("noplate");
                String taxitype = jsonObject1.getString("taxitype");
                strDomainId = jsonObject1.getString("domainid");

                taxiDetails.setTaxi_details_id(taxi_details_id);
                taxiDetails.setTaxi_number(taxi_number);
                taxiDetails.setTxi_driver_id_list(taxi_driver_info_id);
                taxiDetails.setVyear(vyear);
                taxiDetails.setMak(mak);
                taxiDetails.setModel(model);
                taxiDetails.setColor(color);
                taxiDetails.setDiamondno(diamondno);
                taxiDetails.setInspectiond(inspectiond);
                taxiDetails.setNoplate(noplate);
                taxiDetails.setTaxitype(taxitype);

                taxiInfos.add(taxiDetails);


            }

            // The domain is set only after the loop because it depends on the taxi entries, unlike
            // login, where it is a top-level field.
            persondata.setDomainid(strDomainId);
            Utils.setDriver_Domain(preferences, strDomainId);

            Utils.setDriver_Id_Accept(preferences, strTaxi_Drivers_Info_ID);
            Utils.setEmailId(preferences, strEmailid);

            // The taxi list is attached before the person is added, so readers of
            // PersonaInformation see the complete record.
            persondata.setTaxi_Info(taxiInfos);

            PersonaInformation.getInstance().add(persondata);

            // This loop only logs the taxi numbers. The list was cleared and then given one entry,
            // so it covers just this driver.
            for (int i = 0; i < PersonaInformation.getInstance().size(); i++) {
                ArrayList<TaxiDetails> taxis = ((personaldata) PersonaInformation.getInstance().get(i)).getTaxi_Info();
                for(int j=0;j<taxis.size();j++){
                    Utils.printLocCatValue("Prsing Utils", "Taxi Number Added", taxis.get(j).getTaxi_number());
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds Domain_ArrayList from the "Data" array. optString returns an empty string for a
     * missing key instead of throwing, so elements without an id or a name are still added with
     * empty values. parseDriversInvites searches this list to turn domain ids into names.
     */
    public static void parseDomainListData(String response, Context context) {
        preferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, context.MODE_PRIVATE);

        Domain_ArrayList.getInstance().clear();

        try {
            JSONObject jobj_main = new JSONObject(response);
            JSONArray jObj_data = jobj_main.getJSONArray("Data");

            for (int i = 0; i < jObj_data.length(); i++) {
                Domain_getter_setter domain_getter_setter = new Domain_getter_setter();
                // A non-object element makes this cast throw ClassCastException, which the
                // JSONException catch does not handle.
                JSONObject jSon_object = (JSONObject) jObj_data.get(i);

                String strId = jSon_object.optString("id");
                String strDomain_Name = jSon_object.optString("domainname");

                domain_getter_setter.setId(strId);
                domain_getter_setter.setDomainname(strDomain_Name);


                Domain_ArrayList.getInstance().add(domain_getter_setter);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the "reason" text of the last element of "Data", split into lines on CRLF. Each pass
     * overwrites reasinArray, so only the last element counts. For example, reasons "a\r\nb" and
     * then "c\r\nd" return {"c","d"}. The result is null when Data is empty or parsing fails. Text
     * that uses only "\n" is not split and comes back as a single element.
     */
    public static String[] getReasinList(String response, Context context) {
        Log.e("Resin List response", "" + response);
        preferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, context.MODE_PRIVATE);
        String[] reasinArray = null;
        try {
            JSONObject jobj_main = new JSONObject(response);
            JSONArray jObj_data = jobj_main.getJSONArray("Data");

            for (int i = 0; i < jObj_data.length(); i++) {


                JSONObject obj = jObj_data.getJSONObject(i);
                String reasion = (String) obj.get("reason");
                // The split uses a regular expression matching a literal CR followed by LF.
                // Trailing empty strings are dropped, so "a\r\nb\r\n" gives {"a","b"}.
                reasinArray = reasion.split("\r\n");
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return reasinArray;

    }

    public static String[] getArrayOfReason() {
        return null;

    }


    /**
     * Same shape as parseRegistrationData, with these differences: the domain id and driver number
     * come from the top-level driver object, the hourly price is read, and TaxiDetail is optional.
     * On JSONException a short Toast asks the user to log in again. Toast needs a thread with a
     * Looper, as the main thread has, so callers should invoke this from such a thread.
     */
    public static void parseLoginData(String response, Context context) {

        preferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, context.MODE_PRIVATE);

        PersonaInformation.getInstance().clear();
        try {
            JSONObject jobj_main = new JSONObject(response);
            JSONObject jObj_data = jobj_main.getJSONObject("Data");

            // Every field is required. A missing key throws JSONException and ends in the Toast,
            // with PersonaInformation left empty because it was cleared above.
            String strTaxi_Drivers_Info_ID = (String) jObj_data.get("taxi_driver_info_id");
            String strEmailid = (String) jObj_data.get("email_id");
            String strDriverName = (String) jObj_data.get("driver_name");
            String strMobileNumber = (String) jObj_data.get("mobile_number");
            String strPassword = (String) jObj_data.get("password");
            String strCurrentLat = (String) jObj_data.get("current_latitude");
            String strCurrentLong = (String) jObj_data.get("current_longitude");
            String strPricePerHour = (String) jObj_data.get("price_per_hour");
            String strProfileImage = (String) jObj_data.get("profile_image");
            String strGovlicense = (String) jObj_data.get("govlicense");
            String strDriverli = (String) jObj_data.get("driver_licence");
            String strDomainid = (String) jObj_data.get("domainid");
            String strDriverNumber = (String) jObj_data.get("driver_number");

            personaldata persondata = new personaldata();

            persondata.setTaxi_driver_info_id(strTaxi_Drivers_Info_ID);

            //SHARED PREFERENCES
            preferences.edit().putString("TAXI_DRIVER_INFO_ID", strTaxi_Drivers_Info_ID).commit();
            // Each line makes its own synchronous commit. Both values are written before the
            // setters below run, so a later failure still leaves them stored.
            preferences.edit().putString("TAXI_DRIVER_NUMBER", strDriverNumber).commit();


            persondata.setEmail_id(strEmailid);
            persondata.setDriver_name(strDriverName);
            persondata.setMobile_number(strMobileNumber);
            persondata.setPassword(strPassword);
            persondata.setCurrent_latitude(strCurrentLat);
            persondata.setCurrent_longitude(strCurrentLong);
            persondata.setPrice_per_hour(strPricePerHour);
            persondata.setProfile_image(strProfileImage);
            persondata.setGovlicense(strGovlicense);
            persondata.setDriver_licence(strDriverli);
            // Here the domain comes from the driver object itself, so it does not depend on how
            // many taxis are listed.
            persondata.setDomainid(strDomainid);
            persondata.setDriver_number(strDriverNumber);

            Utils.printLocCat("Parsing Utils", "Driver Number of Login driver###################3" + persondata.getDriver_number());

            // These Utils setters receive the same id, domain, number and email. The domain is
            // then read back through Utils.getDriver_Domain for the log line below.
            Utils.setDriver_Id_Accept(preferences, strTaxi_Drivers_Info_ID);
            Utils.setDriver_Domain(preferences, strDomainid);
            Utils.setDriver_Number(preferences, strDriverNumber);
            Utils.setEmailId(preferences, strEmailid);

            Log.e("Login Domain Id", Utils.getDriver_Domain(preferences));

            // The has() check makes TaxiDetail optional. Without it, this method sets no taxi list
            // on the person, but the person is still added to the list.
            if (jObj_data.has("TaxiDetail")) {

                JSONArray jsonArray = jObj_data.getJSONArray("TaxiDetail");

                ArrayList<TaxiDetails> taxiInfos = new ArrayList<TaxiDetails>();

                for (int i = 0; i < jsonArray.length(); i++) {
                    TaxiDetails taxiDetails = new TaxiDetails();

                    JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);

                    // All taxi keys are required. One incomplete taxi entry throws, skips the add
                    // below, and leaves PersonaInformation empty.
                    String taxi_details_id = jsonObject1.getString("taxi_details_id");
                    String taxi_number = jsonObject1.getString("taxi_number");
                    String taxi_driver_info_id = jsonObject1.getString("taxi_driver_info_id");
                    String vyear = jsonObject1.getString("vyear");
                    String mak = jsonObject1.getString("mak");
                    String model = jsonObject1.getString("model");
                    String color = jsonObject1.getString("color");
                    String diamondno = jsonObject1.getString("diamondno");
                    String inspectiond = jsonObject1.getString("inspectiond");
                    String noplate = jsonObject1.getString("noplate");
                    String taxitype = jsonObject1.getString("taxitype");
                    mak = jsonObject1.getString("mak");
                    model = jsonObject1.getString("model");
                    vyear = jsonObject1.getString("vyear");


                    taxiDetails.setTaxi_details_id(taxi_details_id);
                    taxiDetails.setTaxi_number(taxi_number);
                    taxiDetails.setTxi_driver_id_list(taxi_driver_info_id);
                    taxiDetails.setVyear(vyear);
                    taxiDetails.setMak(mak);
                    taxiDetails.setModel(model);
                    taxiDetails.setColor(color);
                    taxiDetails.setDiamondno(diamondno);
                    taxiDetails.setInspectiond(inspectiond);
                    taxiDetails.setNoplate(noplate);
                    taxiDetails.setTaxitype(taxitype);
                    taxiDetails.setMak(mak);
                    taxiDetails.setModel(model);
                    taxiDetails.setVyear(vyear);

                    taxiInfos.add(taxiDetails);


                }

                persondata.setTaxi_Info(taxiInfos);

            }

            // The person is added only after every required key has parsed. Otherwise the catch
            // runs and the list stays empty.
            PersonaInformation.getInstance().add(persondata);

        } catch (JSONException e) {
            // Only JSONException reaches this Toast. A ClassCastException from a non-string field
            // escapes to the caller, and values already committed to preferences stay stored
            // either way.
            Toast.makeText(context, "Server problem. Please login again to continue.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Rebuilds NearByDriverList with one personaldata per element of "Data". Every key is read
     * with getString, which throws JSONException when a key is missing, so one incomplete element
     * stops the loop and only the elements before it are kept. It takes no Context and touches no
     * preferences.
     */
    public static void parseNearByDriverLocation(String response) {
        NearByDriverList.getInstance().clear();
        try {

            JSONObject jobj_main = new JSONObject(response);
            JSONArray jObj_data = jobj_main.getJSONArray("Data");

            for (int i = 0; i < jObj_data.length(); i++) {
                JSONObject str_data = jObj_data.getJSONObject(i);
                String strTaxi_Drivers_Info_ID = str_data.getString("taxi_driver_info_id");
                String strEmailid = str_data.getString("email_id");
                String strDriverName = str_data.getString("driver_name");
                String strMobileNumber = str_data.getString("mobile_number");
                String strCurrentLong = str_data.getString("current_longitude");
                String strCurrentLat = str_data.getString("current_latitude");
                String strPricePerHour = str_data.getString("price_per_hour");
                String strUdid = str_data.getString("udid");
                String strDeviceToken = str_data.getString("device_token");
                String strProfileImage = str_data.getString("profile_image");
                // The "driver_licence" value is held in strGovlicense and stored with
                // setDriver_licence. No govlicense key is read for nearby drivers.
                String strGovlicense = str_data.getString("driver_licence");
                String strDistance = str_data.getString("distance");
                String strDriverNumber = str_data.getString("driver_number");

                personaldata persondata = new personaldata();

                persondata.setTaxi_driver_info_id(strTaxi_Drivers_Info_ID);
                persondata.setEmail_id(strEmailid);
                persondata.setDriver_name(strDriverName);
                persondata.setMobile_number(strMobileNumber);
                persondata.setCurrent_latitude(strCurrentLat);
                persondata.setCurrent_longitude(strCurrentLong);
                persondata.setPrice_per_hour(strPricePerHour);
                persondata.setUdid(strUdid);
                persondata.setDevice_token(strDeviceToken);
                persondata.setProfile_image(strProfileImage);
                persondata.setDriver_licence(strGovlicense);
                persondata.setDistance(strDistance);
                persondata.setDriver_number(strDriverNumber);

                // Each element becomes its own personaldata, so drivers are kept in the server's
                // order with no duplicate check.
                NearByDriverList.getInstance().add(persondata);


            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds Driver_invites_List from the nested "requestdata" object of each element in "Data".
     * Elements whose requestdata renders as an empty string are skipped. Fare and psngrFare use
     * optString, so they may be absent and become empty strings. Every other key is required, and
     * a missing one ends the whole parse with only the earlier invites kept.
     */
    public static void parseDriversInvites(String response, Context context) {
        Driver_invites_List.getInstance().clear();
        try {
            JSONObject jobj_main = new JSONObject(response);
            JSONArray jObj_data = jobj_main.getJSONArray("Data");

            for (int i = 0; i < jObj_data.length(); i++) {
                JSONObject str_data = jObj_data.getJSONObject(i);
                // get throws when requestdata is absent, which ends the parse. An empty string
                // value marks an element with no request, and the check below skips it.
                String str_request_data = str_data.get("requestdata").toString();

                if (!str_request_data.equals("")) {
                    Driver_invites driver_invites = new Driver_invites();
                    // A requestdata that is not empty and not an object makes getJSONObject throw,
                    // which stops the loop.
                    JSONObject json = str_data.getJSONObject("requestdata");

                    // The trip number is what gets stored as the invite id.
                    driver_invites.setId(json.getString("tripno"));
                    driver_invites.setPdevicetoken(json.getString("pdevicetoken"));
                    driver_invites.setPdeviceid(json.getString("pdeviceid"));
                    driver_invites.setPickupaddress(json.getString("pickupaddress"));
                    driver_invites.setPickupbetween(json.getString("pickupbetween"));
                    driver_invites.setDropoffbetween(json.getString("dropoffbetween"));
                    driver_invites.setPickuptime(json.getString("pickuptime"));
                    driver_invites.setNoofpassanger(json.getString("noofpassanger"));
                    driver_invites.setDropoflang(json.getString("dropoflang"));
                    driver_invites.setDropoflat(json.getString("dropoflat"));
                    driver_invites.setName(json.getString("Name"));
                    driver_invites.setContactNo(json.getString("ContactNo"));
                    driver_invites.setDropAddress(json.getString("DropAddress"));
                    driver_invites.setRequestedcar(json.getString("requestedcar"));
                    // The raw domain id is stored first, so it remains when the search below finds
                    // no match.
                    driver_invites.setDomainid(json.getString("domainid"));
                    driver_invites.setDropoftime(json.getString("dropoftime"));
                    driver_invites.setStatus(json.getString("status"));

                    // optString allows responses without fare fields. They become empty strings
                    // rather than failing the whole invite.
                    driver_invites.setFare(json.optString("Fare"));
                    driver_invites.setPassengerFare(json.optString("psngrFare"));

                    // Linear search of Domain_ArrayList, which parseDomainListData fills. The
                    // first entry whose id equals the request's domainid replaces the stored id
                    // with its domain name. For example, domainid "3" with an entry of id "3"
                    // named "X" stores "X". An empty domain list keeps the raw id.
                    for(int ids=0;ids<Domain_ArrayList.getInstance().size();ids++){
                        if(Domain_ArrayList.getInstance().get(ids).getId().equals(json.getString("domainid"))){
                            Utils.printLocCatValue("Driver History Domain","Domain Id",Domain_ArrayList.getInstance().get(ids).getDomainname());
                            driver_invites.setDomainid(Domain_ArrayList.getInstance().get(ids).getDomainname());
                            break;
                        }
                    }


                    Driver_invites_List.getInstance().add(driver_invites);

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds Different_Job_List from a job poll response and keeps a local database cache of job
     * rows. When dStats is "1", open jobs come from "Data" and auto-assigned entries from "ACN".
     * When dStats is "2", LoginActivity is opened. A missing or other dStats only leaves the list
     * cleared. The database is closed in finally, so every path after open() closes it, including
     * uncaught exceptions, which still propagate.
     */
    public static void parseJob_List(String response, Context context) {

        Different_Job_List.getInstance().clear();
        // open() runs before the try. If it throws, the finally block never runs and close() is
        // not called.
        mDatabaseMethod = new DatabaseMethod(context);
        mDatabaseMethod.open();
        try {
            JSONObject jOBJ_Main = new JSONObject(response);
            String str_dStats;
            if (jOBJ_Main.has("dStats")) {
                // A dStats that is not a string makes this cast throw ClassCastException. That
                // exception is not caught, although finally still closes the database.
                str_dStats = (String) jOBJ_Main.get("dStats");
                if (str_dStats.equalsIgnoreCase("1")) {

                    // sw_asgn is saved as the show-assign flag before Data is read. The cache
                    // check below therefore uses this response's value when it is present, or the
                    // previously stored one otherwise.
                    if (jOBJ_Main.has("sw_asgn")) {
                        String strsw_assig_option = (String) jOBJ_Main.get("sw_asgn");
                        // preferences can still be null if no other method here has run in this
                        // process, so the Context passed in fills it.
                        if (preferences == null) {
                            preferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, context.MODE_PRIVATE);
                        }
                        Utils.setShowAssign_ON(preferences, strsw_assig_option);
                        Log.i("SHOW_ASSIGN_OPTION", strsw_assig_option);
                    }

                    // This second null check covers responses without sw_asgn, because
                    // getShowAssign_ON below needs a non-null preferences.
                    if (preferences == null) {
                        preferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, context.MODE_PRIVATE);
                    }

                    if (jOBJ_Main.has("Data")) {
                        JSONArray jsonArray = jOBJ_Main.getJSONArray("Data");

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            job_List joblist = new job_List();

                            // All job keys are required strings. A missing key throws
                            // JSONException and stops the loop, keeping the jobs added so far and
                            // skipping ACN.
                            String str_id = (String) jsonObject.get("id");
                            String str_pickup_device_token = (String) jsonObject.get("pdevicetoken");
                            String str_device_id = (String) jsonObject.get("pdeviceid");
                            String str_pickup_address = (String) jsonObject.get("pickupaddress");
                            String str_pickuptime = (String) jsonObject.get("pickuptime");
                            String str_noofpassanger = (String) jsonObject.get("noofpassanger");
                            String str_dropoflang = (String) jsonObject.get("dropoflang");
                            String str_dropoflat = (String) jsonObject.get("dropoflat");
                            String str_status = (String) jsonObject.get("status");
                            String str_clat = (String) jsonObject.get("clat");
                            String str_clong = (String) jsonObject.get("clong");
                            String str_distance = (String) jsonObject.get("distance");
                            String str_timetoreach = (String) jsonObject.get("timetoreach");
                            String str_passreq = (String) jsonObject.get("passreq");
                            String str_requestedcar = (String) jsonObject.get("requestedcar");
                            String str_pick_up_between = (String) jsonObject.get("pickupbetween");
                            String str_drop_up_between = (String) jsonObject.get("dropoffbetween");
                            String str_distance_in_sec = (String) jsonObject.get("distance_in_sec");
                            String str_allow_pets = (String) jsonObject.get("AllowPets");
                            String str_allow_childs = (String) jsonObject.get("AllowChilds");
                            String str_smoke = (String) jsonObject.get("smoke");
                            String str_card_type = (String) jsonObject.get("cardType");
                            String str_alwCts = (String) jsonObject.get("alwCts");
                            String str_Voucher = (String) jsonObject.get("Voucher");
                            String str_apple_pay = (String) jsonObject.get("applePay");
                            String str_dType = (String) jsonObject.get("dGender");
                            String str_reward = (String) jsonObject.get("GiveReward");

                            joblist.setId(str_id);
                            joblist.setPdevicetoken(str_pickup_device_token);
                            joblist.setPdeviceid(str_device_id);
                            joblist.setPickupaddress(str_pickup_address);
                            joblist.setPickuptime(str_pickuptime);
                            joblist.setNoofpassanger(str_noofpassanger);
                            joblist.setDropoflang(str_dropoflang);
                            joblist.setDropoflat(str_dropoflat);
                            joblist.setStatus(str_status);
                            joblist.setClat(str_clat);
                            joblist.setClong(str_clong);
                            joblist.setDistance(str_distance);
                            joblist.setJoblistStatus(str_passreq);
                            // Open jobs get an empty status type and an empty rwd, and take
                            // rewardJob from GiveReward. ACN jobs below do the reverse: they fill
                            // status type and rwd and leave rewardJob empty.
                            joblist.setStatusType("");
                            joblist.setTimetoreach(str_timetoreach);
                            joblist.setRequestedcar(str_requestedcar);
                            joblist.setPickupbetween(str_pick_up_between);
                            joblist.setDropoffbetween(str_drop_up_between);
                            joblist.setDistance_in_sec(str_distance_in_sec);
                            joblist.setAllowPets(str_allow_pets);
                            joblist.setAllowChilds(str_allow_childs);
                            joblist.setSmoke(str_smoke);
                            joblist.setCardType(str_card_type);
                            joblist.setAlwCts(str_alwCts);
                            joblist.setVoucher(str_Voucher);
                            joblist.setApplePay(str_apple_pay);
                            joblist.setdType(str_dType);
                            joblist.setRwd("");
                            joblist.setRewardJob(str_reward);

                            Log.i("CATTTT", str_alwCts);


                            // A job is added when JobList has no instance. Otherwise it is added
                            // only if its id is not in ArraylistRemove. For example, with JobList
                            // present and "12" held in ArraylistRemove, the job with id "12" is
                            // skipped.
                            if (JobList.getInstance() == null) {
                                Different_Job_List.getInstance().add(joblist);
                            } else if (!ArraylistRemove.getInstance().contains(str_id)) {
                                Different_Job_List.getInstance().add(joblist);
                            }

                            // Rows are cached only when the stored show-assign flag equals "1",
                            // ignoring case. The cached columns are the same ones the ACN step
                            // reads back by id.
                            if (!Utils.getShowAssign_ON(preferences).equalsIgnoreCase("") && Utils.getShowAssign_ON(preferences).equalsIgnoreCase("1")) {
                                mDatabaseMethod.insertData(str_id, str_pickup_address, str_pickuptime, str_noofpassanger, str_status, str_distance, str_timetoreach, str_pick_up_between, str_drop_up_between, str_distance_in_sec);
                            }

                        }
                    }


                    // ACN is either the string "Failed" or is read as an array. Any other
                    // non-array value makes getJSONArray throw after the Data jobs have already
                    // been added.
                    if (jOBJ_Main.has("ACN")) {
                        if (!jOBJ_Main.getString("ACN").equalsIgnoreCase("Failed")) {
                            //AUTO ASSIGN JOB
                            JSONArray jsonArrayACN = jOBJ_Main.getJSONArray("ACN");
                            Log.i("ACNNNN::::", "" + jsonArrayACN);
                            // These hold the current ACN entry's assignment values. Both branches
                            // below reset reward, strAutoAssign and strAutoAssigntime on every
                            // pass.
                            String strAutoAssign = "", strDriverNumber = "", strAutoAssigntime = "", reward;

                            for (int i = 0; i < jsonArrayACN.length(); i++) {
                                job_List joblist = new job_List();

                                JSONObject jobj_ACN = jsonArrayACN.getJSONObject(i);
                                // Aid is the id used to look up the cached job row below.
                                String strUserID = (String) jobj_ACN.get("Aid");
                                String strStatusType = (String) jobj_ACN.get("AStatus");
                                Log.d("STATUS:::::::", strStatusType);
                                // AStatus "1" carries the assignment details: auto-assign value,
                                // driver number, time and reward. Any other status blanks them, so
                                // an entry does not reuse the previous entry's values.
                                if (strStatusType.equalsIgnoreCase("1")) {
                                    strAutoAssign = (String) jobj_ACN.get("AutoAssign");
                                    if (jobj_ACN.getString("driver_number") != null) {
                                        strDriverNumber = (String) jobj_ACN.get("driver_number");
                                    }

                                    strAutoAssigntime = (String) jobj_ACN.get("autoAssigntime");
                                    reward = (String) jobj_ACN.get("rwd");
                                } else {
                                    reward = "";
                                    strDriverNumber = strAutoAssign = strAutoAssigntime = "";
                                }

                                // Looks up rows for this Aid through getData_List. An ACN entry
                                // becomes a job only when that lookup returns at least one row.
                                // The cursor is closed after use whether or not it had rows.
                                Cursor cursor = mDatabaseMethod.getData_List(strUserID);

                                if (cursor != null) {
                                    if (cursor.getCount() > 0) {

                                        Log.i("CUrsor_count", "" + cursor.getCount());
                                        // moveToFirst must come before the do-while loop. Without
                                        // it, the first getString call would read from an
                                        // unpositioned cursor.
                                        cursor.moveToFirst();
                                        String _id;
                                        String str_pickup_address;
                                        String str_pickuptime;
                                        String str_noofpassanger;
                                        String str_status;
                                        String str_distance;
                                        String str_timetoreach;
                                        String str_pickup_between;
                                        String str_dropoff_between;
                                        String str_distance_sec;
                                        // Only the values of the last row are kept
                                        do {
                                            _id = cursor.getString(cursor.getColumnIndex("user_id"));
                                            Log.d("USER_ID", "" + _id);
                                            str_pickup_address = cursor.getString(cursor.getColumnIndex("pickupaddress"));
                                            str_pickuptime = cursor.getString(cursor.getColumnIndex("pickuptime"));
                                            str_noofpassanger = cursor.getString(cursor.getColumnIndex("noofpassanger"));
                                            str_status = cursor.getString(cursor.getColumnIndex("status"));
                                            str_distance = cursor.getString(cursor.getColumnIndex("distance"));
                                            str_timetoreach = cursor.getString(cursor.getColumnIndex("timetoreach"));
                                            str_pickup_between = cursor.getString(cursor.getColumnIndex("pickupbetween"));
                                            str_dropoff_between = cursor.getString(cursor.getColumnIndex("dropoffbetween"));
                                            str_distance_sec = cursor.getString(cursor.getColumnIndex("distance_in_sec"));
                                        } while (cursor.moveToNext());

                                        // The job combines cached columns with the values from the
                                        // ACN entry. Fields that are not cached are set to empty
                                        // strings so none are left unset.
                                        joblist.setId(_id);
                                        joblist.setPickupaddress(str_pickup_address);
                                        joblist.setPickuptime(str_pickuptime);
                                        joblist.setNoofpassanger(str_noofpassanger);
                                        joblist.setStatus(str_status);
                                        joblist.setDriver_number("");
                                        joblist.setDistance(str_distance);
                                        joblist.setAutoAssign(strAutoAssign);
                                        joblist.setStatusType(strStatusType);
                                        joblist.setTimetoreach(str_timetoreach);
                                        joblist.setPickupbetween(str_pickup_between);
                                        joblist.setDropoffbetween(str_dropoff_between);
                                        joblist.setDistance_in_sec(str_distance_sec);
                                        // This sets the driver number from the ACN entry, or an
                                        // empty string for a non-"1" status.
                                        joblist.setDriver_number(strDriverNumber);
                                        joblist.setAutoAssigntime(strAutoAssigntime);

                                        joblist.setPdevicetoken("");
                                        joblist.setPdeviceid("");
                                        joblist.setDropoflang("");
                                        joblist.setDropoflat("");
                                        joblist.setClat("");
                                        joblist.setClong("");
                                        joblist.setJoblistStatus("");
                                        joblist.setRequestedcar("");
                                        joblist.setAllowPets("");
                                        joblist.setAllowChilds("");
                                        joblist.setSmoke("");
                                        joblist.setCardType("");
                                        joblist.setAlwCts("");
                                        joblist.setVoucher("");
                                        joblist.setApplePay("");
                                        joblist.setdType("");
                                        joblist.setRwd(reward);
                                        joblist.setRewardJob("");


                                        // Same filter as for the Data jobs, but keyed on the
                                        // cached row's id instead of the Aid.
                                        if (JobList.getInstance() == null) {
                                            Different_Job_List.getInstance().add(joblist);
                                        } else if (!ArraylistRemove.getInstance().contains(_id)) {
                                            Different_Job_List.getInstance().add(joblist);
                                        }
                                    }
                                }

                                if (cursor != null) {
                                    cursor.close();
                                }
                            }

                        } else {
                            jOBJ_Main.getString("ACN");

                        }
                    }


                } else if (str_dStats.equalsIgnoreCase("2")) {

                    // dStats "2" sends the user to LoginActivity. FLAG_ACTIVITY_NEW_TASK is
                    // required when startActivity is called with a non-Activity Context.
                    // Different_Job_List stays empty because it was cleared at the start.
                    Log.d("strSuspended:::::", str_dStats);
                    Intent i = new Intent(context, LoginActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }

            }


        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // This runs after the normal path and after any exception.
            mDatabaseMethod.close();
        }


    }

    /**
     * Rebuilds Make_List from "Data". Each element needs string values for id, year and makename.
     * A missing key stops the loop with the earlier makes kept, and a non-string value throws
     * ClassCastException, which escapes this catch.
     */
    public static void parseMake_Data(String response, Context context) {
        Make_List.getInstance().clear();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("Data");

            for (int i = 0; i < jsonArray.length(); i++) {
                Make_Getter_Setter make_getter_setter = new Make_Getter_Setter();
                JSONObject obj = jsonArray.getJSONObject(i);
                String str_id = (String) obj.get("id");
                String str_year = (String) obj.get("year");
                String str_make_name = (String) obj.get("makename");

                make_getter_setter.setId(str_id);
                make_getter_setter.setYear(str_year);
                make_getter_setter.setMakename(str_make_name);

                Make_List.getInstance().add(make_getter_setter);

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds Model_List from "Data". Each model carries its make id, make name and year
     * alongside its own id and name. The failure rules are the same as for parseMake_Data: a
     * missing key keeps the earlier entries, and a non-string value escapes as ClassCastException.
     */
    public static void parseModel_Data(String response, Context context) {
        Model_List.getInstance().clear();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("Data");


            for (int i = 0; i < jsonArray.length(); i++) {
                Model_Getter_Setter model_getter_setter = new Model_Getter_Setter();

                JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                String str_id = (String) jsonObject1.get("id");
                String str_makeid = (String) jsonObject1.get("makeid");
                String str_model_name = (String) jsonObject1.get("modelname");
                String str_make_name = (String) jsonObject1.get("makename");
                String str_year = (String) jsonObject1.get("year");

                model_getter_setter.setId(str_id);
                model_getter_setter.setMakeid(str_makeid);
                model_getter_setter.setModelname(str_model_name);
                model_getter_setter.setMakename(str_make_name);
                model_getter_setter.setYear(str_year);

                Model_List.getInstance().add(model_getter_setter);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns nine drawables in a fixed order, at positions 0 to 8, loaded from resources again on
     * every call.
     */
    public static List<Drawable> getDrawablesList(Context context) {
        drawables = new ArrayList<>();
        drawables.add(context.getResources().getDrawable(R.drawable.bull_eye_1));
        drawables.add(context.getResources().getDrawable(R.drawable.bulls_eye_2));
        drawables.add(context.getResources().getDrawable(R.drawable.bulls_eye_3));
        drawables.add(context.getResources().getDrawable(R.drawable.bulls_eye_4));
        drawables.add(context.getResources().getDrawable(R.drawable.bulls_eye_5));
        drawables.add(context.getResources().getDrawable(R.drawable.bulls_eye_6));
        drawables.add(context.getResources().getDrawable(R.drawable.bulls_eye_7));
        drawables.add(context.getResources().getDrawable(R.drawable.bulls_eye_8));
        drawables.add(context.getResources().getDrawable(R.drawable.bulls_eye_9));
        return drawables;
    }

    /**
     * Sets the layout background to a callout image chosen by index 0 to 8, the same range as the
     * positions from getDrawablesList. Index 7 uses call_out_9 and index 8 uses call_out_10. Any
     * other index, including a negative one, leaves the background unchanged.
     */
    public static void setSelectedImage(Context context, int sname, AbsoluteLayout absoluteLayout) {

        switch (sname) {

            case 0:
                absoluteLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.call_out_1));
                break;
            case 1:
                absoluteLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.call_out_2));
                break;
            case 2:
                absoluteLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.call_out_3));
                break;
            case 3:
                absoluteLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.call_out_4));
                break;
            case 4:
                absoluteLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.call_out_5));
                break;
            case 5:
                absoluteLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.call_out_6));
                break;
            case 6:
                absoluteLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.call_out_7));
                break;
            case 7:
                absoluteLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.call_out_9));
                break;
            case 8:
                absoluteLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.call_out_10));
                break;

        }

    }

    /**
     * Rebuilds Registration_List from the "passengerDetail" array inside "Data". Email and id are
     * written to preferences on every pass, so with several entries the last one's values remain.
     * For example, entries with ids "5" and then "9" leave "9" stored.
     */
    public static void parsePassengerRegistration(String response, Context context) {

        preferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, context.MODE_PRIVATE);
        Registration_List.getInstance().clear();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject jObjOf_data = jsonObject.getJSONObject("Data");
            JSONArray jsonArray = jObjOf_data.getJSONArray("passengerDetail");

            for (int i = 0; i < jsonArray.length(); i++) {

                Registration_Model model = new Registration_Model();

                JSONObject json = (JSONObject) jsonArray.get(i);

                // All five keys are required. A missing key stops the loop, and the preferences
                // keep the values of the last complete entry.
                model.setPassanger_info_id(json.getString("passanger_info_id"));
                model.setEmail_id(json.getString("email_id"));
                model.setPassanger_name(json.getString("passanger_name"));
                model.setMobile_number(json.getString("mobile_number"));
                model.setIs_looged_in(json.getString("is_looged_in"));

                Utils.printLocCatValue("Parsing Utils","Passeger Response",""+json.getString("passanger_info_id"));
                Utils.setPassenger_Email_Id(preferences, json.getString("email_id"));
                Utils.setPassenger_Info_ID(preferences,json.getString("passanger_info_id"));

                Registration_List.getInstance().add(model);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds one Registration_Model from the "Data" object and makes it the only entry of
     * Registration_List. Every key is read before the model is added, so a missing key leaves the
     * list empty and writes no preferences.
     */
    public static void parsePassengerLogin(String response, Context context) {

        preferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, context.MODE_PRIVATE);

        Registration_List.getInstance().clear();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject jObjOf_data = jsonObject.getJSONObject("Data");
            Registration_Model model = new Registration_Model();

            model.setPassanger_info_id(jObjOf_data.getString("passanger_info_id"));
            model.setEmail_id(jObjOf_data.getString("email_id"));
            // The model's name joins the first and last names with a space, so "first" and "last"
            // give "first last". Preferences store the two parts separately below.
            model.setPassanger_name(jObjOf_data.getString("passanger_name") + " "+jObjOf_data.getString("passenger_lname"));

            model.setMobile_number(jObjOf_data.getString("mobile_number"));
            model.setIs_looged_in(jObjOf_data.getString("is_looged_in"));

            Utils.printLocCatValue("Parsing Utils","Passeger Response",""+jObjOf_data.getString("passanger_info_id"));

            Registration_List.getInstance().add(model);

            // These writes happen only after the model has been added, so the list and the
            // preferences are updated together or not at all.
            Utils.setPassenger_Email_Id(preferences, jObjOf_data.getString("email_id"));
            Utils.setPassenger_Info_ID(preferences,jObjOf_data.getString("passanger_info_id"));
            Utils.setPassengerName(preferences,jObjOf_data.getString("passanger_name"));
            Utils.setPassengerContact(preferences,jObjOf_data.getString("mobile_number"));

            Utils.setPassengerLast_Name(preferences,jObjOf_data.getString("passenger_lname"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds Favourite_Address_List from "Data". All nine keys are required through getString,
     * so a missing key stops the loop and keeps only the earlier addresses.
     */
    public static void parsePassenger_Favourite_Address(String response, Context context) {

        preferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, context.MODE_PRIVATE);

        Favourite_Address_List.getInstance().clear();
        try {
            JSONObject jobj_main = new JSONObject(response);
            JSONArray jobj_data = jobj_main.getJSONArray("Data");

            for (int i = 0; i < jobj_data.length(); i++) {
                Favourite_Address_Getter_Setter favourite_address_getter_setter = new Favourite_Address_Getter_Setter();
                JSONObject jSon_Object = (JSONObject) jobj_data.get(i);

                String str_id = jSon_Object.getString("id");
                String str_pid = jSon_Object.getString("pid");
                String str_location = jSon_Object.getString("location");
                String str_address = jSon_Object.getString("address");
                String str_latlon = jSon_Object.getString("latlon");
                String str_longi = jSon_Object.getString("longi");
                String str_city = jSon_Object.getString("city");
                String str_state = jSon_Object.getString("state");
                String str_zip = jSon_Object.getString("zip");

                favourite_address_getter_setter.setId(str_id);
                favourite_address_getter_setter.setPid(str_pid);
                favourite_address_getter_setter.setLocation(str_location);
                favourite_address_getter_setter.setAddress(str_address);
                // The "latlon" key fills the latitude-side field and "longi" the longitude. Both
                // stay as strings with no numeric check.
                favourite_address_getter_setter.setLatlon(str_latlon);
                favourite_address_getter_setter.setLongi(str_longi);
                favourite_address_getter_setter.setCity(str_city);
                favourite_address_getter_setter.setState(str_state);
                favourite_address_getter_setter.setZip(str_zip);

                Favourite_Address_List.getInstance().add(favourite_address_getter_setter);


            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds Favourite_Driver_List from "Data". The record's own "id" and the driver's
     * taxi_driver_info_id are kept as separate fields, and all six keys are required.
     */
    public static void parsePassenger_Favourite_Drivers(String response, Context context) {

        preferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, context.MODE_PRIVATE);

        Favourite_Driver_List.getInstance().clear();
        try {
            JSONObject jobj_main = new JSONObject(response);
            JSONArray jobj_data = jobj_main.getJSONArray("Data");

            for (int i = 0; i < jobj_data.length(); i++) {
                Favourite_Drivers_modal favourite_drivers_modal = new Favourite_Drivers_modal();
                JSONObject jSon_Object = (JSONObject) jobj_data.get(i);

                String strTaxi_driver_info_id = jSon_Object.getString("taxi_driver_info_id");
                String strEmail_ID = jSon_Object.getString("email_id");
                String strDriver_Name = jSon_Object.getString("driver_name");
                String strMobile_Nnmber = jSon_Object.getString("mobile_number");
                String strId = jSon_Object.getString("id");
                String strDriverNumber = jSon_Object.getString("driver_number");

                favourite_drivers_modal.setTaxi_driver_info_id(strTaxi_driver_info_id);
                favourite_drivers_modal.setEmail_id(strEmail_ID);
                favourite_drivers_modal.setDriver_name(strDriver_Name);
                favourite_drivers_modal.setMobile_number(strMobile_Nnmber);
                favourite_drivers_modal.setId(strId);
                favourite_drivers_modal.setDriver_number(strDriverNumber);

                Favourite_Driver_List.getInstance().add(favourite_drivers_modal);


            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds ArrayListReservedJob from the lowercase "data" array and records, in AppController,
     * the list positions where each new date group starts. getApplicationContext() must return an
     * AppController, or the cast throws ClassCastException before any parsing. On JSONException
     * setPositionList is skipped, so the application keeps its previous positions while the list
     * holds only the entries read so far.
     */
    public static void parseReservedJob(String response, Context context) {


        Log.i("RESERVATION_RESPONSE", response);
        preferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, context.MODE_PRIVATE);

        AppController app_class=(AppController) context.getApplicationContext();

        // This is a fresh list on every call, so the positions always index into the
        // ArrayListReservedJob contents built by this same call.
        ArrayList<Integer> arList=new ArrayList<Integer>();
        ArrayListReservedJob.getInstance().clear();
        try {

            String strLast_Date = "";
            JSONObject jsnobject = new JSONObject(response);
            JSONArray jsonArray = jsnobject.getJSONArray("data");

            for (int i = 0; i < jsonArray.length(); i++) {
                JBReservedJob jbr_job = new JBReservedJob();
                JSONObject jobj_main = (JSONObject) jsonArray.get(i);

                jbr_job.setStrReservedJobId(jobj_main.getString("id"));
                jbr_job.setStrReservedJobMtmTripno(jobj_main.getString("mtm_tripno"));
                jbr_job.setStrReservedJobName(jobj_main.getString("Name"));

                // The date is the text before the first space in reservationtime. A value with no
                // space uses the whole string as its date.
                String strDate[] = jobj_main.getString("reservationtime").split(" ");
                String strCurrent_date = strDate[0];

                jbr_job.setStrReservedJobTime(jobj_main.getString("reservationtime"));
                jbr_job.setStrReservedJobType(jobj_main.getString("job_type"));

                jbr_job.setstrPickupaddress(jobj_main.getString("pickupaddress"));

                jbr_job.setStrColorCode(jobj_main.getString("colorCode"));
                jbr_job.setStrGroupedCount(jobj_main.getString("groupedCount"));
                jbr_job.setStrColorCodePicker(jobj_main.getString("ccd"));

                jbr_job.setStrResDrop(jobj_main.getString("DropAddress"));

                // Each job is added before its date is compared, so position i in the job list
                // matches the loop index recorded below.
                ArrayListReservedJob.getInstance().add(jbr_job);

                // Remember the position where each new date starts
                if (!strCurrent_date.equals(strLast_Date)) {
                // For example, date parts A, A, B, B, C give positions [0, 2, 4]. Only the
                // previous entry is compared, so A, B, A starts three groups.
                arList.add(i);
                strLast_Date = strCurrent_date;

            }

            }

            // The positions are handed over only after the whole array has parsed.
            app_class.setPositionList(arList);


        } catch (JSONException e) {

            e.printStackTrace();
        }

    }

    /**
     * Appends reserved_data entries from the lowercase "data" array to My_Trips_RegularjobList
     * without clearing it first. Calling it twice with the same response therefore leaves every
     * entry twice. It reads status but not pickup time.
     */
    public static void parseMyRegularData(String response, Context context) {
        preferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, context.MODE_PRIVATE);

        try {
            JSONObject jsnobject = new JSONObject(response);
            JSONArray jsonArray = jsnobject.getJSONArray("data");

            for (int i = 0; i < jsonArray.length(); i++) {

                reserved_data reserved_data = new reserved_data();

                JSONObject jsonobject1 = (JSONObject) jsonArray.get(i);

                reserved_data.setPickupaddress(jsonobject1.getString("pickupaddress"));
                reserved_data.setNoofpassenger(jsonobject1.getString("noofpassanger"));
                reserved_data.setDropoffaddress(jsonobject1.getString("DropAddress"));
                reserved_data.setPick_up_between(jsonobject1.getString("pickupbetween"));
                // pid and domainid stay raw ids here. This method performs no domain-name lookup
                // like the one in parseDriversInvites.
                reserved_data.setPid(jsonobject1.getString("pid"));
                reserved_data.setDomainid(jsonobject1.getString("domainid"));
                reserved_data.setStatus(jsonobject1.getString("status"));


                My_Trips_RegularjobList.getInstance().add(reserved_data);


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears Reserved_Array_List and fills it from the lowercase "data" array. It reads pickuptime
     * but not status, the reverse of parseMyRegularData. Any missing key stops the loop with the
     * earlier trips kept.
     */
    public static void parseMyTripData(String response, Context context) {
        preferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, context.MODE_PRIVATE);


        Reserved_Array_List.getInstance().clear();

        try {
            JSONObject jsnobject = new JSONObject(response);
            JSONArray jsonArray = jsnobject.getJSONArray("data");

            for (int i = 0; i < jsonArray.length(); i++) {


                reserved_data reserved_data = new reserved_data();

                JSONObject jsonobject1 = (JSONObject) jsonArray.get(i);

                reserved_data.setPickupaddress(jsonobject1.getString("pickupaddress"));
                reserved_data.setNoofpassenger(jsonobject1.getString("noofpassanger"));
                reserved_data.setDropoffaddress(jsonobject1.getString("DropAddress"));
                reserved_data.setPick_up_between(jsonobject1.getString("pickupbetween"));
                reserved_data.setPid(jsonobject1.getString("pid"));
                reserved_data.setDomainid(jsonobject1.getString("domainid"));
                // Pickup time is stored as the raw server string, without splitting off a date as
                // parseReservedJob does.
                reserved_data.setPickuptime(jsonobject1.getString("pickuptime"));

                Reserved_Array_List.getInstance().add(reserved_data);


            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
