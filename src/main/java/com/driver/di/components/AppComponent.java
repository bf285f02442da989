package com.driver.di.components;

import com.driver.Adapter.Driver_invites_Adapter;
import com.driver.chat.PresetChatMessages;
import com.driver.dialog.Accept_notification_Dialog;
import com.driver.dialog.DateExpire;
import com.driver.dialog.Dialog_No_Show;
import com.driver.dialog.Driver_full_history_dialog;
import com.driver.dialog.EmergencyPanic;
import com.driver.dialog.New_job;
import com.driver.norrilio.AddPassengerActivity;
import com.driver.norrilio.Change_Reg_Info_Activity;
import com.driver.norrilio.DisclaimerActivity;
import com.driver.norrilio.DriverLocationActivity;
import com.driver.norrilio.DriverReservation;
import com.driver.norrilio.DriverSettings;
import com.driver.norrilio.Driver_History_Activity;
import com.driver.norrilio.Driver_Request_JobActivity;
import com.driver.norrilio.FaceMaskActivity;
import com.driver.norrilio.LoginActivity;
import com.driver.norrilio.MainActivity;
import com.driver.norrilio.MediaButtonIntentReceiver;
import com.driver.norrilio.Notification_Suspend_Activity;
import com.driver.norrilio.PanicScreen;
import com.driver.norrilio.RegularJobAsignmentActivity;
import com.driver.norrilio.ReservationDetails;
import com.driver.norrilio.SplashScreen;
import com.driver.norrilio.TabActivityDriver;
import com.driver.norrilio.TaxiListActivity;
import com.driver.norrilio.payment.Cash_Voucher_Activity;
import com.driver.norrilio.payment.Instant_Pay_Activity;
import com.driver.norrilio.payment.RideCompletedActivity;
import com.driver.services.DriverCurrentLocationService;
import com.driver.services.GetJobListService;
import com.driver.services.MqttService;
import com.driver.services.PanicService;
import com.driver.services.ReservationJobsService;
import com.driver.services.SignatureBackgroundService;
import com.driver.services.SignatureFirebaseDispatcherService;
import com.driver.ui.BaseActivity;
import com.driver.ui.BaseActivityForTabActivity;
import com.driver.ui.BaseAppCompatActivity;
import com.driver.ui.BaseFragmentForTabActivity;
import com.driver.ui.CaptureDriverDailySignature;
import com.driver.ui.NearestDriverActivity;
import com.driver.ui.dialog.Dialog_Map;
import com.driver.ui.dialog.Dialog_Map_Settings;
import com.driver.ui.dialog.LanguageDialog;
import com.driver.ui.facereko.CameraIdentityActivity;
import com.driver.ui.fragment.FragmentEarning;
import com.driver.ui.fragment.FragmentTripHistory;
import com.driver.ui.fragment.MessagesFragment;
import com.torvira.dialog.Fav_Driver_Time;
import com.torvira.dialog.Favourite_Dialog;
import com.torvira.dialog.Forget_Password_Dialog;
import com.torvira.dialog.MyTripDialog;
import com.torvira.dialog.My_Trip_RegularJobDialog;
import com.torvira.dialog.No_Car_Dialog;
import com.torvira.dialog.Quit_Dialog;
import com.torvira.dialog.Right_dere_Dialog;
import com.torvira.dialog.Timer_Dialog;
import com.torvira.norrilio.DriverAcceptFav;
import com.torvira.norrilio.FavPassengerNotification;
import com.torvira.norrilio.FavRejectNotification;
import com.torvira.norrilio.Favourite_Driver;
import com.torvira.norrilio.Favourites_Passenger;
import com.torvira.norrilio.MyTripMain;
import com.torvira.norrilio.MyTrip_RegularJobsActivity;
import com.torvira.norrilio.MyTrip_ReservedJobsActivity;
import com.torvira.norrilio.Notification_Passenger_Admin;
import com.torvira.norrilio.PassengerMainActivity;
import com.torvira.norrilio.PassengerRegistrationActivity;
import com.torvira.norrilio.PassengerTripDetailsActivity;
import com.torvira.norrilio.Passenger_AcceptedDriver;
import com.torvira.norrilio.Passenger_DropOff_Location;
import com.torvira.norrilio.Passenger_Settings_Activity;
import com.torvira.norrilio.Passenger_Waiting_for_driver_Notification;
import com.torvira.norrilio.Passenger_favourite_Address;
import com.torvira.norrilio.PromoCode;
import com.torvira.norrilio.Rate_Driver_Activity;
import com.torvira.norrilio.notifications.MyFirebaseMessagingService;
import com.torvira.norrilio.passengerCurrentLocationActivity;
import com.torvira.serviceIntervalCall.IntervalCallService;
import com.torvira.serviceIntervalCall.TripStatusService;

/**
 * The injection targets; DaggerAppComponent is the hand-kept implementation.
 */
public interface AppComponent {
    void inject(DriverSettings driverSettings);

    void inject(ReservationDetails reservationDetails);

    void inject(RegularJobAsignmentActivity regularJobAsignmentActivity);

    void inject(SplashScreen splashScreen);

    void inject(DriverLocationActivity driverLocationActivity);

    void inject(TabActivityDriver tabActivityDriver);

    void inject(NearestDriverActivity nearestDriverActivity);

    void inject(MainActivity mainActivity);

    void inject(Driver_Request_JobActivity driver_Request_JobActivity);

    void inject(AddPassengerActivity addPassengerActivity);

    void inject(LoginActivity loginActivity);

    void inject(DriverCurrentLocationService driverCurrentLocationService);

    void inject(TaxiListActivity taxiListActivity);

    void inject(Dialog_Map dialog_Map);

    void inject(Driver_invites_Adapter driver_invites_Adapter);

    void inject(Dialog_Map_Settings dialog_Map_Settings);

    void inject(Driver_History_Activity driver_History_Activity);

    void inject(Driver_full_history_dialog driver_full_history_dialog);

    void inject(CaptureDriverDailySignature captureDriverDailySignature);

    void inject(BaseActivityForTabActivity baseActivityForTabActivity);

    void inject(BaseAppCompatActivity baseAppCompatActivity);

    void inject(BaseActivity baseActivity);

    void inject(BaseFragmentForTabActivity baseFragmentForTabActivity);

    void inject(MessagesFragment messagesFragment);

    void inject(LanguageDialog languageDialog);

    void inject(FragmentEarning fragmentEarning);

    void inject(GetJobListService getJobListService);

    void inject(MqttService mqttService);

    void inject(ReservationJobsService reservationJobsService);

    void inject(SignatureFirebaseDispatcherService signatureFirebaseDispatcherService);

    void inject(Accept_notification_Dialog accept_notification_Dialog);

    void inject(Cash_Voucher_Activity cash_Voucher_Activity);

    void inject(Change_Reg_Info_Activity change_Reg_Info_Activity);

    void inject(DateExpire dateExpire);

    void inject(EmergencyPanic emergencyPanic);

    void inject(Favourite_Driver favourite_Driver);

    void inject(Favourite_Dialog favourite_Dialog);

    void inject(Favourites_Passenger favourites_Passenger);

    void inject(FavRejectNotification favRejectNotification);

    void inject(FragmentTripHistory fragmentTripHistory);

    void inject(DriverReservation driverReservation);

    void inject(TripStatusService tripStatusService);

    void inject(DisclaimerActivity disclaimerActivity);

    void inject(Passenger_Settings_Activity passenger_Settings_Activity);

    void inject(PassengerTripDetailsActivity passengerTripDetailsActivity);

    void inject(PassengerRegistrationActivity passengerRegistrationActivity);

    void inject(Timer_Dialog timer_Dialog);

    void inject(Passenger_Waiting_for_driver_Notification passenger_Waiting_for_driver_Notification);

    void inject(PassengerMainActivity passengerMainActivity);

    void inject(MyTrip_RegularJobsActivity myTrip_RegularJobsActivity);

    void inject(Rate_Driver_Activity rate_Driver_Activity);

    void inject(Notification_Passenger_Admin notification_Passenger_Admin);

    void inject(Passenger_AcceptedDriver passenger_AcceptedDriver);

    void inject(MyTrip_ReservedJobsActivity myTrip_ReservedJobsActivity);

    void inject(FavPassengerNotification favPassengerNotification);

    void inject(Fav_Driver_Time fav_Driver_Time);

    void inject(DriverAcceptFav driverAcceptFav);

    void inject(MyFirebaseMessagingService myFirebaseMessagingService);

    void inject(Passenger_favourite_Address passenger_favourite_Address);

    void inject(MyTripDialog myTripDialog);

    void inject(Forget_Password_Dialog forget_Password_Dialog);

    void inject(Right_dere_Dialog right_dere_Dialog);

    void inject(Instant_Pay_Activity instant_Pay_Activity);

    void inject(RideCompletedActivity rideCompletedActivity);

    void inject(Passenger_DropOff_Location passenger_DropOff_Location);

    void inject(MediaButtonIntentReceiver mediaButtonIntentReceiver);

    void inject(PanicService panicService);

    void inject(New_job new_job);

    void inject(MyTripMain myTripMain);

    void inject(IntervalCallService intervalCallService);

    void inject(passengerCurrentLocationActivity passengerCurrentLocationActivity);

    void inject(My_Trip_RegularJobDialog my_Trip_RegularJobDialog);

    void inject(PromoCode promoCode);

    void inject(Notification_Suspend_Activity notification_Suspend_Activity);

    void inject(No_Car_Dialog no_Car_Dialog);

    void inject(Quit_Dialog quit_Dialog);

    void inject(CameraIdentityActivity cameraIdentityActivity);

    void inject(FaceMaskActivity faceMaskActivity);

    void inject(PanicScreen panicScreen);

    void inject(SignatureBackgroundService signatureBackgroundService);

    void inject(PresetChatMessages presetChatMessages);

    void inject(Dialog_No_Show dialog_No_Show);
}
