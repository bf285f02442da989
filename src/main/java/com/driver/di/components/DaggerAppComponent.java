/*
 * Builds the app's shared object graph and hands its pieces to screens, dialogs, fragments,
 * services and other classes through their members-injector helpers. A Builder collects an
 * HttpModule and a SharedPrefsHelper, build() checks that both are present, and the private
 * constructor turns them into four memoized providers for SharedPrefsHelper, OkHttpClient,
 * Retrofit and ApiService. The Retrofit provider is built on the OkHttpClient provider, and the
 * ApiService provider on the Retrofit provider, so one component owns one copy of each. Every
 * public inject override forwards to a private method that writes some mix of those singletons
 * into the target's fields. Callers must build the component before any inject call, and must
 * inject an object before it reads those fields.
 */
package com.driver.di.components;

import com.driver.Adapter.Driver_invites_Adapter;
import com.driver.Adapter.Driver_invites_Adapter_MembersInjector;
import com.driver.di.modules.HttpModule;
import com.driver.di.modules.HttpModule_ProvideApiServiceFactory;
import com.driver.di.modules.HttpModule_ProvideHttpLoggingFactory;
import com.driver.di.modules.HttpModule_ProvideRetrofitFactory;
import com.driver.di.modules.SharedPrefsHelper;
import com.driver.di.modules.SharedPrefsHelper_ProvideSharedPreferencesFactory;
import com.driver.chat.PresetChatMessages;
import com.driver.chat.PresetChatMessages_MembersInjector;
import com.driver.dialog.Accept_notification_Dialog;
import com.driver.dialog.Accept_notification_Dialog_MembersInjector;
import com.driver.dialog.DateExpire;
import com.driver.dialog.DateExpire_MembersInjector;
import com.driver.dialog.Dialog_No_Show;
import com.driver.dialog.Dialog_No_Show_MembersInjector;
import com.driver.dialog.Driver_full_history_dialog;
import com.driver.dialog.Driver_full_history_dialog_MembersInjector;
import com.driver.dialog.EmergencyPanic;
import com.driver.dialog.EmergencyPanic_MembersInjector;
import com.driver.dialog.New_job;
import com.driver.dialog.New_job_MembersInjector;
import com.driver.manager.ApiService;
import com.driver.norrilio.AddPassengerActivity;
import com.driver.norrilio.AddPassengerActivity_MembersInjector;
import com.driver.norrilio.Change_Reg_Info_Activity;
import com.driver.norrilio.Change_Reg_Info_Activity_MembersInjector;
import com.driver.norrilio.DisclaimerActivity;
import com.driver.norrilio.DisclaimerActivity_MembersInjector;
import com.driver.norrilio.DriverLocationActivity;
import com.driver.norrilio.DriverLocationActivity_MembersInjector;
import com.driver.norrilio.DriverReservation;
import com.driver.norrilio.DriverReservation_MembersInjector;
import com.driver.norrilio.DriverSettings;
import com.driver.norrilio.DriverSettings_MembersInjector;
import com.driver.norrilio.Driver_History_Activity;
import com.driver.norrilio.Driver_History_Activity_MembersInjector;
import com.driver.norrilio.Driver_Request_JobActivity;
import com.driver.norrilio.Driver_Request_JobActivity_MembersInjector;
import com.driver.norrilio.FaceMaskActivity;
import com.driver.norrilio.FaceMaskActivity_MembersInjector;
import com.driver.norrilio.LoginActivity;
import com.driver.norrilio.LoginActivity_MembersInjector;
import com.driver.norrilio.MainActivity;
import com.driver.norrilio.MainActivity_MembersInjector;
import com.driver.norrilio.MediaButtonIntentReceiver;
import com.driver.norrilio.MediaButtonIntentReceiver_MembersInjector;
import com.driver.norrilio.Notification_Suspend_Activity;
import com.driver.norrilio.Notification_Suspend_Activity_MembersInjector;
import com.driver.norrilio.PanicScreen;
import com.driver.norrilio.PanicScreen_MembersInjector;
import com.driver.norrilio.RegularJobAsignmentActivity;
import com.driver.norrilio.RegularJobAsignmentActivity_MembersInjector;
import com.driver.norrilio.ReservationDetails;
import com.driver.norrilio.ReservationDetails_MembersInjector;
import com.driver.norrilio.SplashScreen;
import com.driver.norrilio.SplashScreen_MembersInjector;
import com.driver.norrilio.TabActivityDriver;
import com.driver.norrilio.TabActivityDriver_MembersInjector;
import com.driver.norrilio.TaxiListActivity;
import com.driver.norrilio.TaxiListActivity_MembersInjector;
import com.driver.norrilio.payment.Cash_Voucher_Activity;
import com.driver.norrilio.payment.Cash_Voucher_Activity_MembersInjector;
import com.driver.norrilio.payment.Instant_Pay_Activity;
import com.driver.norrilio.payment.Instant_Pay_Activity_MembersInjector;
import com.driver.norrilio.payment.RideCompletedActivity;
import com.driver.norrilio.payment.RideCompletedActivity_MembersInjector;
import com.driver.services.DriverCurrentLocationService;
import com.driver.services.DriverCurrentLocationService_MembersInjector;
import com.driver.services.GetJobListService;
import com.driver.services.GetJobListService_MembersInjector;
import com.driver.services.MqttService;
import com.driver.services.MqttService_MembersInjector;
import com.driver.services.PanicService;
import com.driver.services.PanicService_MembersInjector;
import com.driver.services.ReservationJobsService;
import com.driver.services.ReservationJobsService_MembersInjector;
import com.driver.services.SignatureBackgroundService;
import com.driver.services.SignatureBackgroundService_MembersInjector;
import com.driver.services.SignatureFirebaseDispatcherService;
import com.driver.services.SignatureFirebaseDispatcherService_MembersInjector;
import com.driver.ui.BaseActivity;
import com.driver.ui.BaseActivityForTabActivity;
import com.driver.ui.BaseActivityForTabActivity_MembersInjector;
import com.driver.ui.BaseActivity_MembersInjector;
import com.driver.ui.BaseAppCompatActivity;
import com.driver.ui.BaseAppCompatActivity_MembersInjector;
import com.driver.ui.BaseFragmentForTabActivity;
import com.driver.ui.BaseFragmentForTabActivity_MembersInjector;
import com.driver.ui.CaptureDriverDailySignature;
import com.driver.ui.CaptureDriverDailySignature_MembersInjector;
import com.driver.ui.NearestDriverActivity;
import com.driver.ui.NearestDriverActivity_MembersInjector;
import com.driver.ui.dialog.Dialog_Map;
import com.driver.ui.dialog.Dialog_Map_MembersInjector;
import com.driver.ui.dialog.Dialog_Map_Settings;
import com.driver.ui.dialog.Dialog_Map_Settings_MembersInjector;
import com.driver.ui.dialog.LanguageDialog;
import com.driver.ui.dialog.LanguageDialog_MembersInjector;
import com.driver.ui.facereko.CameraIdentityActivity;
import com.driver.ui.facereko.CameraIdentityActivity_MembersInjector;
import com.driver.ui.fragment.FragmentEarning;
import com.driver.ui.fragment.FragmentEarning_MembersInjector;
import com.driver.ui.fragment.FragmentTripHistory;
import com.driver.ui.fragment.FragmentTripHistory_MembersInjector;
import com.driver.ui.fragment.MessagesFragment;
import com.driver.ui.fragment.MessagesFragment_MembersInjector;
import com.torvira.dialog.Fav_Driver_Time;
import com.torvira.dialog.Fav_Driver_Time_MembersInjector;
import com.torvira.dialog.Favourite_Dialog;
import com.torvira.dialog.Favourite_Dialog_MembersInjector;
import com.torvira.dialog.Forget_Password_Dialog;
import com.torvira.dialog.Forget_Password_Dialog_MembersInjector;
import com.torvira.dialog.MyTripDialog;
import com.torvira.dialog.MyTripDialog_MembersInjector;
import com.torvira.dialog.My_Trip_RegularJobDialog;
import com.torvira.dialog.My_Trip_RegularJobDialog_MembersInjector;
import com.torvira.dialog.No_Car_Dialog;
import com.torvira.dialog.No_Car_Dialog_MembersInjector;
import com.torvira.dialog.Quit_Dialog;
import com.torvira.dialog.Quit_Dialog_MembersInjector;
import com.torvira.dialog.Right_dere_Dialog;
import com.torvira.dialog.Right_dere_Dialog_MembersInjector;
import com.torvira.dialog.Timer_Dialog;
import com.torvira.dialog.Timer_Dialog_MembersInjector;
import com.torvira.norrilio.DriverAcceptFav;
import com.torvira.norrilio.DriverAcceptFav_MembersInjector;
import com.torvira.norrilio.FavPassengerNotification;
import com.torvira.norrilio.FavPassengerNotification_MembersInjector;
import com.torvira.norrilio.FavRejectNotification;
import com.torvira.norrilio.FavRejectNotification_MembersInjector;
import com.torvira.norrilio.Favourite_Driver;
import com.torvira.norrilio.Favourite_Driver_MembersInjector;
import com.torvira.norrilio.Favourites_Passenger;
import com.torvira.norrilio.Favourites_Passenger_MembersInjector;
import com.torvira.norrilio.MyTripMain;
import com.torvira.norrilio.MyTripMain_MembersInjector;
import com.torvira.norrilio.MyTrip_RegularJobsActivity;
import com.torvira.norrilio.MyTrip_RegularJobsActivity_MembersInjector;
import com.torvira.norrilio.MyTrip_ReservedJobsActivity;
import com.torvira.norrilio.MyTrip_ReservedJobsActivity_MembersInjector;
import com.torvira.norrilio.Notification_Passenger_Admin;
import com.torvira.norrilio.Notification_Passenger_Admin_MembersInjector;
import com.torvira.norrilio.PassengerMainActivity;
import com.torvira.norrilio.PassengerMainActivity_MembersInjector;
import com.torvira.norrilio.PassengerRegistrationActivity;
import com.torvira.norrilio.PassengerRegistrationActivity_MembersInjector;
import com.torvira.norrilio.PassengerTripDetailsActivity;
import com.torvira.norrilio.PassengerTripDetailsActivity_MembersInjector;
import com.torvira.norrilio.Passenger_AcceptedDriver;
import com.torvira.norrilio.Passenger_AcceptedDriver_MembersInjector;
import com.torvira.norrilio.Passenger_DropOff_Location;
import com.torvira.norrilio.Passenger_DropOff_Location_MembersInjector;
import com.torvira.norrilio.Passenger_Settings_Activity;
import com.torvira.norrilio.Passenger_Settings_Activity_MembersInjector;
import com.torvira.norrilio.Passenger_Waiting_for_driver_Notification;
import com.torvira.norrilio.Passenger_Waiting_for_driver_Notification_MembersInjector;
import com.torvira.norrilio.Passenger_favourite_Address;
import com.torvira.norrilio.Passenger_favourite_Address_MembersInjector;
import com.torvira.norrilio.PromoCode;
import com.torvira.norrilio.PromoCode_MembersInjector;
import com.torvira.norrilio.Rate_Driver_Activity;
import com.torvira.norrilio.Rate_Driver_Activity_MembersInjector;
import com.torvira.norrilio.notifications.MyFirebaseMessagingService;
import com.torvira.norrilio.notifications.MyFirebaseMessagingService_MembersInjector;
import com.torvira.norrilio.passengerCurrentLocationActivity;
import com.torvira.norrilio.passengerCurrentLocationActivity_MembersInjector;
import com.torvira.serviceIntervalCall.IntervalCallService;
import com.torvira.serviceIntervalCall.IntervalCallService_MembersInjector;
import com.torvira.serviceIntervalCall.TripStatusService;
import com.torvira.serviceIntervalCall.TripStatusService_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Implements AppComponent. Its only state is the four provider fields, which initialize sets
 * exactly once, so every inject call on one component instance reads from the same caches.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Memoized source of the SharedPrefsHelper that most inject methods hand out; it is built from
   * the module instance the Builder received.
   */
  private Provider<SharedPrefsHelper> provideSharedPreferencesProvider;

  /**
   * Yields the OkHttpClient that many classes receive through injectOkHttpClient. It is also
   * passed into the Retrofit factory, so those classes and Retrofit can end up sharing one client.
   */
  private Provider<OkHttpClient> provideHttpLoggingProvider;

  /**
   * Only initialize reads this provider, as the input to the ApiService factory; no inject method
   * requests Retrofit directly.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * Memoized ApiService whose factory was given the Retrofit provider, so it sits at the end of
   * the OkHttpClient to Retrofit to ApiService chain.
   */
  private Provider<ApiService> provideApiServiceProvider;

  /**
   * Private, so the only way to get an instance is builder().build(), which has already rejected
   * missing modules. Running initialize here means every provider field is non-null before any
   * inject method can be called.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a fresh Builder with neither module set; both setters must be called before build()
   * succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wires the providers in dependency order. DoubleCheck.provider wraps each factory so that the
   * first get() creates the object under a lock and later calls return that cached object. Nothing
   * is constructed at this point; objects come into being on first demand.
   */
  private void initialize(final Builder builder) {
    // The factory captures the SharedPrefsHelper module taken from the Builder; build() already
    // guaranteed it is not null.
    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(
            SharedPrefsHelper_ProvideSharedPreferencesFactory.create(builder.sharedPrefsHelper));

    // Must be assigned before the Retrofit line, which reads this field; in the opposite order the
    // Retrofit factory would receive a null provider.
    this.provideHttpLoggingProvider =
        DoubleCheck.provider(HttpModule_ProvideHttpLoggingFactory.create(builder.httpModule));

    // Depends on the OkHttpClient provider wrapped above. Because that provider is memoized, any
    // client the Retrofit factory asks for is the same one the injected classes receive.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            HttpModule_ProvideRetrofitFactory.create(
                builder.httpModule, provideHttpLoggingProvider));

    // Assigned last because it reads provideRetrofitProvider, which must already be set. Lazily,
    // nothing along this chain exists until some inject method first asks for ApiService or
    // OkHttpClient.
    this.provideApiServiceProvider =
        DoubleCheck.provider(
            HttpModule_ProvideApiServiceFactory.create(builder.httpModule, provideRetrofitProvider));
  }

  /**
   * Every public override returns void and delegates to a private method; that method's returned
   * instance is discarded, so the caller sees only the writes to the object's fields.
   */
  @Override
  public void inject(DriverSettings activity) {
    injectDriverSettings(activity);
  }

    /**
     * The private method passes ReservationDetails to BaseFragmentForTabActivity's injector, so
     * ReservationDetails has to stay assignable to that type for this to compile.
     */
    @Override
    public void inject(ReservationDetails activity) {
        injectReservationDetails(activity);
    }

    /**
     * Receives all three shared dependencies, with ApiService written twice; see its private
     * method.
     */
    @Override
    public void inject(RegularJobAsignmentActivity activity) {
        injectRegularJobAsignmentActivity(activity);
    }

    @Override
  public void inject(SplashScreen activity) {
    injectSplashScreen(activity);
  }

  /**
   * Gets ApiService and OkHttpClient but no SharedPrefsHelper.
   */
  @Override
  public void inject(DriverLocationActivity activity) {
    injectDriverLocationActivity(activity);
  }

  @Override
  public void inject(TabActivityDriver activity) {
    injectTabActivityDriver(activity);
  }

  /**
   * Goes through the BaseAppCompatActivity injector before its own injector.
   */
  @Override
  public void inject(NearestDriverActivity activity) {
    injectNearestDriverActivity(activity);
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

    @Override
    public void inject(Driver_Request_JobActivity activity) {
        injectDriver_Request_JobActivity(activity);
    }

    @Override
    public void inject(AddPassengerActivity activity) {
        injectAddPassengerActivity(activity);
    }

    @Override
    public void inject(LoginActivity activity) {
        injectLoginActivity(activity);
    }

    /**
     * A service is injected through the same component as the screens, so it shares their
     * singletons.
     */
    @Override
  public void inject(DriverCurrentLocationService activity) {
    injectDriverCurrentLocationService(activity);
  }

  @Override
  public void inject(TaxiListActivity activity) {
    injectTaxiListActivity(activity);
  }

  @Override
  public void inject(Dialog_Map activity) {
    injectDialog_Map(activity);
  }

  /**
   * Only the SharedPrefsHelper is supplied to this adapter type.
   */
  @Override
  public void inject(Driver_invites_Adapter activity) {
    injectDriver_invites_Adapter(activity);
  }

  @Override
  public void inject(Dialog_Map_Settings activity) {
    injectDialog_Map_Settings(activity);
  }

  @Override
  public void inject(Driver_History_Activity activity) {
    injectDriver_History_Activity(activity);
  }

  @Override
  public void inject(Driver_full_history_dialog activity) {
    injectDriver_full_history_dialog(activity);
  }

  @Override
  public void inject(CaptureDriverDailySignature activity) {
    injectCaptureDriverDailySignature(activity);
  }

  /**
   * The four base-type overloads below let a base class be injected on its own.
   */
  @Override
  public void inject(BaseActivityForTabActivity activity) {
    injectBaseActivityForTabActivity(activity);
  }

  @Override
  public void inject(BaseAppCompatActivity activity) {
    injectBaseAppCompatActivity(activity);
  }

  /**
   * Java chooses an inject overload by the argument's static type. A subclass passed through a
   * BaseActivity-typed reference lands here and gets only the base fields, not its own.
   */
  @Override
  public void inject(BaseActivity activity) {
    injectBaseActivity(activity);
  }

  @Override
  public void inject(BaseFragmentForTabActivity activity) {
    injectBaseFragmentForTabActivity(activity);
  }

  /**
   * The fragment is filled by its own injector only, not by BaseFragmentForTabActivity's.
   */
  @Override
  public void inject(MessagesFragment fragment) {
    injectMessagesFragment(fragment);
  }

  @Override
  public void inject(LanguageDialog languageDialog) {
    injectLanguageDialog(languageDialog);
  }

  @Override
  public void inject(FragmentEarning activity) {
    injectFragmentEarning(activity);
  }

  /**
   * Services from here on receive different subsets of the singletons; the private methods show
   * which.
   */
  @Override
  public void inject(GetJobListService service) {
    injectGetJobListService(service);
  }

  @Override
  public void inject(MqttService service) {
    injectMqttService(service);
  }

  @Override
  public void inject(ReservationJobsService service) {
    injectReservationJobsService(service);
  }

  @Override
  public void inject(SignatureFirebaseDispatcherService service) {
    injectSignatureFirebaseDispatcherService(service);
  }

  /**
   * This override and most that follow hand out only the OkHttpClient.
   */
  @Override
  public void inject(Accept_notification_Dialog accept_notification_dialog) {
    injectAccept_notification_Dialog(accept_notification_dialog);
  }

  @Override
  public void inject(Cash_Voucher_Activity cash_voucher_activity) {
    injectCash_Voucher_Activity(cash_voucher_activity);
  }

    @Override
    public void inject(Change_Reg_Info_Activity cash_voucher_activity) {
        injectChange_Reg_Info_Activity(cash_voucher_activity);
    }

  @Override
  public void inject(DateExpire dateExpire) {
    injectDateExpire(dateExpire);
  }

    /**
     * The parameter name does not match its type; the call still goes to injectEmergencyPanic.
     */
    @Override
    public void inject(EmergencyPanic dateExpire) {
        injectEmergencyPanic(dateExpire);
    }

  @Override
  public void inject(Favourite_Driver activity) {
    injectFavourite_Driver(activity);
  }

  @Override
  public void inject(Favourite_Dialog activity) {
    injectFavourite_Dialog(activity);
  }

  @Override
  public void inject(Favourites_Passenger activity) {
    injectFavourites_Passenger(activity);
  }

  @Override
  public void inject(FavRejectNotification activity) {
    injectFavRejectNotification(activity);
  }

  @Override
  public void inject(FragmentTripHistory activity) {
    injectFragmentTripHistory(activity);
  }

  /**
   * Injected with the OkHttpClient only, unlike the driver screens that also get preferences.
   */
  @Override
  public void inject(DriverReservation activity) {
    injectDriverReservation(activity);
  }

  @Override
  public void inject(TripStatusService activity) {
    injectTripStatusService(activity);
  }

  @Override
  public void inject(DisclaimerActivity activity) {
    injectDisclaimerActivity(activity);
  }

  @Override
  public void inject(Passenger_Settings_Activity activity) {
    injectPassenger_Settings_Activity(activity);
  }

  @Override
  public void inject(PassengerTripDetailsActivity activity) {
    injectPassengerTripDetailsActivity(activity);
  }

  @Override
  public void inject(PassengerRegistrationActivity activity) {
    injectPassengerRegistrationActivity(activity);
  }

  @Override
  public void inject(Timer_Dialog activity) {
    injectTimer_Dialog(activity);
  }

  @Override
  public void inject(Passenger_Waiting_for_driver_Notification activity) {
    injectPassenger_Waiting_for_driver_Notification(activity);
  }

  @Override
  public void inject(PassengerMainActivity activity) {
    injectPassengerMainActivity(activity);
  }

  @Override
  public void inject(MyTrip_RegularJobsActivity activity) {
    injectMyTrip_RegularJobsActivity(activity);
  }

  @Override
  public void inject(Rate_Driver_Activity activity) {
    injectRate_Driver_Activity(activity);
  }

  @Override
  public void inject(Notification_Passenger_Admin activity) {
    injectNotification_Passenger_Admin(activity);
  }

  @Override
  public void inject(Passenger_AcceptedDriver activity) {
    injectPassenger_AcceptedDriver(activity);
  }

  @Override
  public void inject(MyTrip_ReservedJobsActivity activity) {
    injectMyTrip_ReservedJobsActivity(activity);
  }

  @Override
  public void inject(FavPassengerNotification activity) {
    injectFavPassengerNotification(activity);
  }

  @Override
  public void inject(Fav_Driver_Time activity) {
    injectFav_Driver_Time(activity);
  }

  @Override
  public void inject(DriverAcceptFav activity) {
    injectDriverAcceptFav(activity);
  }

  /**
   * The messaging service receives the shared OkHttpClient, the same instance the passenger
   * screens get from this component.
   */
  @Override
  public void inject(MyFirebaseMessagingService activity) {
    injectMyFirebaseMessagingService(activity);
  }

  @Override
  public void inject(Passenger_favourite_Address activity) {
    injectPassenger_favourite_Address(activity);
  }

  @Override
  public void inject(MyTripDialog activity) {
    injectMyTripDialog(activity);
  }

  @Override
  public void inject(Forget_Password_Dialog activity) {
    injectForget_Password_Dialog(activity);
  }

  @Override
  public void inject(Right_dere_Dialog activity) {
    injectRight_dere_Dialog(activity);
  }

  @Override
  public void inject(Instant_Pay_Activity activity) {
    injectInstant_Pay_Activity(activity);
  }

  /**
   * Unlike the other payment screens, this one gets ApiService rather than OkHttpClient.
   */
  @Override
  public void inject(RideCompletedActivity activity) {
    injectRideCompletedActivity(activity);
  }

  @Override
  public void inject(Passenger_DropOff_Location activity) {
    injectPassenger_DropOff_Location(activity);
  }

  @Override
  public void inject(MediaButtonIntentReceiver activity) {
    injectMediaButtonIntentReceiver(activity);
  }

  @Override
  public void inject(PanicService activity) {
    injectPanicService(activity);
  }

  @Override
  public void inject(New_job activity) {
    injectNew_job(activity);
  }

  @Override
  public void inject(MyTripMain activity) {
    injectMyTripMain(activity);
  }

  @Override
  public void inject(IntervalCallService activity) {
    injectIntervalCallService(activity);
  }

  @Override
  public void inject(passengerCurrentLocationActivity activity) {
    injectpassengerCurrentLocationActivity(activity);
  }

  @Override
  public void inject(My_Trip_RegularJobDialog activity) {
    injectMy_Trip_RegularJobDialog(activity);
  }

  @Override
  public void inject(PromoCode activity) {
    injectPromoCode(activity);
  }

  @Override
  public void inject(Notification_Suspend_Activity activity) {
    injectNotification_Suspend_Activity(activity);
  }

  @Override
  public void inject(No_Car_Dialog activity) {
    injectNo_Car_Dialog(activity);
  }

  @Override
  public void inject(Quit_Dialog activity) {
    injectQuit_Dialog(activity);
  }

  /**
   * Gets only the SharedPrefsHelper.
   */
  @Override
    public void inject(CameraIdentityActivity activity) {
        injectCameraIdentityActivity(activity);
    }

    @Override
    public void inject(FaceMaskActivity faceMaskActivity) {
        injectFaceMaskActivity(faceMaskActivity);
    }

  /**
   * Goes through BaseActivity's injector first, then receives its own OkHttpClient.
   */
  @Override
  public void inject(PanicScreen activity) {
    injectPanicScreen(activity);
  }

  @Override
  public void inject(SignatureBackgroundService service) {
    injectSignatureBackgroundService(service);
  }

  @Override
  public void inject(PresetChatMessages activity) {
    injectPresetChatMessages(activity);
  }

  /**
   * Last override; it fills a single SharedPrefsHelper field.
   */
  @Override
  public void inject(Dialog_No_Show dialog) {
    injectDialog_No_Show(dialog);
  }

    /**
     * Base-class fields come first: BaseActivity's injector sets SharedPrefsHelper and ApiService,
     * then DriverSettings' own injector sets its SharedPrefsHelper field. Both get() calls return
     * the one cached object, so the base field and the subclass field point at the same instance.
     */
    private DriverSettings injectDriverSettings(DriverSettings instance) {
    BaseActivity_MembersInjector.injectSharedPrefsHelper(
        instance, provideSharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    DriverSettings_MembersInjector.injectSharedPrefsHelper(
        instance, provideSharedPreferencesProvider.get());
    return instance;
  }

    /**
     * Runs the fragment-base injector first, then ReservationDetails' own. SharedPrefsHelper is
     * written twice with the same object, and ApiService and the OkHttpClient are added.
     */
    private ReservationDetails injectReservationDetails(ReservationDetails instance) {
        BaseFragmentForTabActivity_MembersInjector.injectSharedPrefsHelper(
                instance, provideSharedPreferencesProvider.get());
        BaseFragmentForTabActivity_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
        ReservationDetails_MembersInjector.injectSharedPrefsHelper(
                instance, provideSharedPreferencesProvider.get());
        ReservationDetails_MembersInjector.injectOkHttpClient(instance, provideHttpLoggingProvider.get());
        return instance;
    }

    /**
     * ApiService is written once through BaseActivity's injector and once through the subclass's.
     * Both values come from the memoized provider, so swapping these two calls would not change
     * the result.
     */
    private RegularJobAsignmentActivity injectRegularJobAsignmentActivity(RegularJobAsignmentActivity instance) {
        BaseActivity_MembersInjector.injectSharedPrefsHelper(
                instance, provideSharedPreferencesProvider.get());
        BaseActivity_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
        RegularJobAsignmentActivity_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
        RegularJobAsignmentActivity_MembersInjector.injectOkHttpClient(instance, provideHttpLoggingProvider.get());
        RegularJobAsignmentActivity_MembersInjector.injectSharedPrefsHelper(
                instance, provideSharedPreferencesProvider.get());
        return instance;
    }

    /**
     * SplashScreen gets no ApiService. On a component where nothing has been injected yet, this
     * OkHttpClient get() is what creates the client.
     */
    private SplashScreen injectSplashScreen(SplashScreen instance) {
    SplashScreen_MembersInjector.injectSharedPrefsHelper(
        instance, provideSharedPreferencesProvider.get());
    SplashScreen_MembersInjector.injectOkHttpClient(instance, provideHttpLoggingProvider.get());
    return instance;
  }

  /**
   * Only ApiService and OkHttpClient are set here; no SharedPrefsHelper injector runs for this
   * class.
   */
  private DriverLocationActivity injectDriverLocationActivity(DriverLocationActivity instance) {
    DriverLocationActivity_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    DriverLocationActivity_MembersInjector.injectOkHttpClient(
        instance, provideHttpLoggingProvider.get());
    return instance;
  }

  /**
   * Uses only TabActivityDriver's own injector, with no base-class step, for SharedPrefsHelper and
   * ApiService.
   */
  private TabActivityDriver injectTabActivityDriver(TabActivityDriver instance) {
    TabActivityDriver_MembersInjector.injectSharedPrefsHelper(
        instance, provideSharedPreferencesProvider.get());
    TabActivityDriver_MembersInjector.injectApiService(
        instance, provideApiServiceProvider.get());
    return instance;
  }

  /**
   * BaseAppCompatActivity's injector runs first, then NearestDriverActivity's injector sets
   * ApiService again. Both writes receive the same cached ApiService.
   */
  private NearestDriverActivity injectNearestDriverActivity(NearestDriverActivity instance) {
    BaseAppCompatActivity_MembersInjector.injectSharedPrefsHelper(
        instance, provideSharedPreferencesProvider.get());
    BaseAppCompatActivity_MembersInjector.injectApiService(
        instance, provideApiServiceProvider.get());
    NearestDriverActivity_MembersInjector.injectApiService(
        instance, provideApiServiceProvider.get());
    return instance;
  }

  /**
   * Receives all three singletons through its own injector. Each get() after the first returns the
   * cached object, so repeated injections cost only field writes.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectSharedPrefsHelper(
        instance, provideSharedPreferencesProvider.get());
    MainActivity_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    MainActivity_MembersInjector.injectOkHttpClient(instance, provideHttpLoggingProvider.get());
    return instance;
  }

    /**
     * All three dependencies are set through this class's own injector only. Reordering these
     * calls changes only which lazy object is created first, not the values stored.
     */
    private Driver_Request_JobActivity injectDriver_Request_JobActivity(Driver_Request_JobActivity instance) {
        Driver_Request_JobActivity_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
        Driver_Request_JobActivity_MembersInjector.injectSharedPrefsHelper(instance, provideSharedPreferencesProvider.get());
        Driver_Request_JobActivity_MembersInjector.injectOkHttpClient(instance, provideHttpLoggingProvider.get());
        return instance;
    }

    /**
     * ApiService and SharedPrefsHelper, with no OkHttpClient field written.
     */
    private AddPassengerActivity injectAddPassengerActivity(AddPassengerActivity instance) {
        AddPassengerActivity_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
        AddPassengerActivity_MembersInjector.injectSharedPrefsHelper(instance, provideSharedPreferencesProvider.get());
        return instance;
    }

    /**
     * The OkHttpClient is requested before ApiService here, so on a fresh component the client is
     * created by the first line.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
        LoginActivity_MembersInjector.injectOkHttpClient(instance, provideHttpLoggingProvider.get());
        LoginActivity_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
        LoginActivity_MembersInjector.injectSharedPrefsHelper(instance, provideSharedPreferencesProvider.get());
        return instance;
    }

    /**
     * The service receives ApiService and SharedPrefsHelper, the same instances the activities get
     * from this component.
     */
    private DriverCurrentLocationService injectDriverCurrentLocationService(
      DriverCurrentLocationService instance) {
    DriverCurrentLocationService_MembersInjector.injectApiService(
        instance, provideApiServiceProvider.get());
    DriverCurrentLocationService_MembersInjector.injectSharedPrefsHelper(
        instance, provideSharedPreferencesProvider.get());
    return instance;
  }

  /**
   * Base tab-activity fields first, then TaxiListActivity's own. Its injectSharedPreferences
   * setter receives the same SharedPrefsHelper object, so the base and subclass fields agree;
   * ApiService and OkHttpClient follow.
   */
  private TaxiListActivity injectTaxiListActivity(TaxiListActivity instance) {
    BaseActivityForTabActivity_MembersInjector.injectSharedPrefsHelper(
        instance, provideSharedPreferencesProvider.get());
    BaseActivityForTabActivity_MembersInjector.injectApiService(
        instance, provideApiServiceProvider.get());
    TaxiListActivity_MembersInjector.injectSharedPreferences(
        instance, provideSharedPreferencesProvider.get());
    TaxiListActivity_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    TaxiListActivity_MembersInjector.injectOkHttpClient(instance, provideHttpLoggingProvider.get());
    return instance;
  }

  /**
   * A single SharedPrefsHelper write; no network objects are requested, so none get created by
   * this call.
   */
  private Dialog_Map injectDialog_Map(Dialog_Map instance) {
    Dialog_Map_MembersInjector.injectSharedPrefsHelper(
        instance, provideSharedPreferencesProvider.get());
    return instance;
  }

  /**
   * The setter is named injectSharedPreferences but receives the SharedPrefsHelper from the shared
   * provider.
   */
  private Driver_invites_Adapter injectDriver_invites_Adapter(Driver_invites_Adapter instance) {
    Driver_invites_Adapter_MembersInjector.injectSharedPreferences(
        instance, provideSharedPreferencesProvider.get());
    return instance;
  }

  /**
   * Like Dialog_Map, this receives only the SharedPrefsHelper.
   */
  private Dialog_Map_Settings injectDialog_Map_Settings(Dialog_Map_Settings instance) {
    Dialog_Map_Settings_MembersInjector.injectSharedPrefsHelper(
        instance, provideSharedPreferencesProvider.get());
    return instance;
  }

  /**
   * Preferences and OkHttpClient only; no ApiService is written.
   */
  private Driver_History_Activity injectDriver_History_Activity(Driver_History_Activity instance) {
    Driver_History_Activity_MembersInjector.injectSharedPrefsHelper(
        instance, provideSharedPreferencesProvider.get());
    Driver_History_Activity_MembersInjector.injectOkHttpClient(
        instance, provideHttpLoggingProvider.get());
    return instance;
  }

  /**
   * Passed through BaseActivity's injector first, then through its own injector for
   * SharedPrefsHelper (same object again) and the OkHttpClient.
   */
  private Driver_full_history_dialog injectDriver_full_history_dialog(
      Driver_full_history_dialog instance) {
    BaseActivity_MembersInjector.injectSharedPrefsHelper(
        instance, provideSharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    Driver_full_history_dialog_MembersInjector.injectSharedPrefsHelper(
        instance, provideSharedPreferencesProvider.get());
    Driver_full_history_dialog_MembersInjector.injectOkHttpClient(
        instance, provideHttpLoggingProvider.get());
    return instance;
  }

  /**
   * Base tab-activity injector first, then its own SharedPrefsHelper write with the identical
   * cached value.
   */
  private CaptureDriverDailySignature injectCaptureDriverDailySignature(
      CaptureDriverDailySignature instance) {
    BaseActivityForTabActivity_MembersInjector.injectSharedPrefsHelper(
        instance, provideSharedPreferencesProvider.get());
    BaseActivityForTabActivity_MembersInjector.injectApiService(
        instance, provideApiServiceProvider.get());
    CaptureDriverDailySignature_MembersInjector.injectSharedPrefsHelper(
        instance, provideSharedPreferencesProvider.get());
    return instance;
  }

  /**
   * Sets the two base fields. Subclass methods such as injectTaxiListActivity repeat these calls
   * before their own, so a change here must be mirrored there.
   */
  private BaseActivityForTabActivity injectBaseActivityForTabActivity(
      BaseActivityForTabActivity instance) {
    BaseActivityForTabActivity_MembersInjector.injectSharedPrefsHelper(
        instance, provideSharedPreferencesProvider.get());
    BaseActivityForTabActivity_MembersInjector.injectApiService(
        instance, provideApiServiceProvider.get());
    return instance;
  }

  /**
   * The BaseAppCompatActivity pair; injectNearestDriverActivity repeats it before its subclass
   * step.
   */
  private BaseAppCompatActivity injectBaseAppCompatActivity(BaseAppCompatActivity instance) {
    BaseAppCompatActivity_MembersInjector.injectSharedPrefsHelper(
        instance, provideSharedPreferencesProvider.get());
    BaseAppCompatActivity_MembersInjector.injectApiService(
        instance, provideApiServiceProvider.get());
    return instance;
  }

  /**
   * The BaseActivity pair, repeated at the start of injectDriverSettings,
   * injectRegularJobAsignmentActivity, injectDriver_full_history_dialog and injectPanicScreen.
   */
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.injectSharedPrefsHelper(
        instance, provideSharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    return instance;
  }

  /**
   * The fragment-base pair, which injectReservationDetails repeats before its own injector.
   */
  private BaseFragmentForTabActivity injectBaseFragmentForTabActivity(
      BaseFragmentForTabActivity instance) {
    BaseFragmentForTabActivity_MembersInjector.injectSharedPrefsHelper(
        instance, provideSharedPreferencesProvider.get());
    BaseFragmentForTabActivity_MembersInjector.injectApiService(
        instance, provideApiServiceProvider.get());
    return instance;
  }

  /**
   * ApiService is set before SharedPrefsHelper; the order has no effect on the values because both
   * providers are memoized.
   */
  private MessagesFragment injectMessagesFragment(MessagesFragment instance) {
    MessagesFragment_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    MessagesFragment_MembersInjector.injectSharedPrefsHelper(
        instance, provideSharedPreferencesProvider.get());
    return instance;
  }

  /**
   * Preferences only.
   */
  private LanguageDialog injectLanguageDialog(LanguageDialog instance) {
    LanguageDialog_MembersInjector.injectSharedPrefsHelper(
        instance, provideSharedPreferencesProvider.get());
    return instance;
  }

  /**
   * Preferences and ApiService, set through this fragment's own injector.
   */
  private FragmentEarning injectFragmentEarning(FragmentEarning instance) {
    FragmentEarning_MembersInjector.injectSharedPrefsHelper(
        instance, provideSharedPreferencesProvider.get());
    FragmentEarning_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    return instance;
  }

  /**
   * The service receives preferences and ApiService.
   */
  private GetJobListService injectGetJobListService(GetJobListService instance) {
    GetJobListService_MembersInjector.injectSharedPrefsHelper(
        instance, provideSharedPreferencesProvider.get());
    GetJobListService_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    return instance;
  }

  /**
   * Only the SharedPrefsHelper, so building this service never triggers creation of any network
   * object.
   */
  private MqttService injectMqttService(MqttService instance) {
    MqttService_MembersInjector.injectSharedPrefsHelper(
        instance, provideSharedPreferencesProvider.get());
    return instance;
  }

  /**
   * ApiService only; this single get() can create the whole ApiService chain on first use.
   */
  private ReservationJobsService injectReservationJobsService(ReservationJobsService instance) {
    ReservationJobsService_MembersInjector.injectApiService(
        instance, provideApiServiceProvider.get());
    return instance;
  }

  /**
   * ApiService only, shared with every other class injected by this component.
   */
  private SignatureFirebaseDispatcherService injectSignatureFirebaseDispatcherService(
      SignatureFirebaseDispatcherService instance) {
    SignatureFirebaseDispatcherService_MembersInjector.injectApiService(
        instance, provideApiServiceProvider.get());
    return instance;
  }

  /**
   * This method and most below write the OkHttpClient alone; none of them touches
   * SharedPrefsHelper or ApiService.
   */
  private Accept_notification_Dialog injectAccept_notification_Dialog(
      Accept_notification_Dialog instance) {
    Accept_notification_Dialog_MembersInjector.injectOkHttpClient(
        instance, provideHttpLoggingProvider.get());
    return instance;
  }

  /**
   * The cached OkHttpClient is written into this activity.
   */
  private Cash_Voucher_Activity injectCash_Voucher_Activity(Cash_Voucher_Activity instance) {
    Cash_Voucher_Activity_MembersInjector.injectOkHttpClient(
        instance, provideHttpLoggingProvider.get());
    return instance;
  }

    /**
     * OkHttpClient only; the parameter name in the matching override does not affect which
     * injector runs.
     */
    private Change_Reg_Info_Activity injectChange_Reg_Info_Activity(Change_Reg_Info_Activity instance) {
        Change_Reg_Info_Activity_MembersInjector.injectOkHttpClient(
                instance, provideHttpLoggingProvider.get());
        return instance;
    }

  private DateExpire injectDateExpire(DateExpire instance) {
    DateExpire_MembersInjector.injectOkHttpClient(instance, provideHttpLoggingProvider.get());
    return instance;
  }

    /**
     * The OkHttpClient is stored through EmergencyPanic's own injector.
     */
    private EmergencyPanic injectEmergencyPanic(EmergencyPanic instance) {
        EmergencyPanic_MembersInjector.injectOkHttpClient(instance, provideHttpLoggingProvider.get());
        return instance;
    }

  private Favourite_Driver injectFavourite_Driver(Favourite_Driver instance) {
    Favourite_Driver_MembersInjector.injectOkHttpClient(
        instance, provideHttpLoggingProvider.get());
    return instance;
  }

  private Favourite_Dialog injectFavourite_Dialog(Favourite_Dialog instance) {
    Favourite_Dialog_MembersInjector.injectOkHttpClient(
        instance, provideHttpLoggingProvider.get());
    return instance;
  }

  private Favourites_Passenger injectFavourites_Passenger(Favourites_Passenger instance) {
    Favourites_Passenger_MembersInjector.injectOkHttpClient(
        instance, provideHttpLoggingProvider.get());
    return instance;
  }

  private FavRejectNotification injectFavRejectNotification(FavRejectNotification instance) {
    FavRejectNotification_MembersInjector.injectOkHttpClient(
        instance, provideHttpLoggingProvider.get());
    return instance;
  }

  /**
   * The fragment receives the same client instance as the activities, because the provider is
   * memoized.
   */
  private FragmentTripHistory injectFragmentTripHistory(FragmentTripHistory instance) {
    FragmentTripHistory_MembersInjector.injectOkHttpClient(
        instance, provideHttpLoggingProvider.get());
    return instance;
  }

  private DriverReservation injectDriverReservation(DriverReservation instance) {
    DriverReservation_MembersInjector.injectOkHttpClient(
        instance, provideHttpLoggingProvider.get());
    return instance;
  }

  /**
   * A service receiving only the OkHttpClient.
   */
  private TripStatusService injectTripStatusService(TripStatusService instance) {
    TripStatusService_MembersInjector.injectOkHttpClient(
        instance, provideHttpLoggingProvider.get());
    return instance;
  }

  /**
   * Base tab-activity fields first, then DisclaimerActivity's own SharedPrefsHelper field with the
   * identical object.
   */
  private DisclaimerActivity injectDisclaimerActivity(DisclaimerActivity instance) {
    BaseActivityForTabActivity_MembersInjector.injectSharedPrefsHelper(
        instance, provideSharedPreferencesProvider.get());
    BaseActivityForTabActivity_MembersInjector.injectApiService(
        instance, provideApiServiceProvider.get());
    DisclaimerActivity_MembersInjector.injectSharedPrefsHelper(
        instance, provideSharedPreferencesProvider.get());
    return instance;
  }

  private Passenger_Settings_Activity injectPassenger_Settings_Activity(
      Passenger_Settings_Activity instance) {
    Passenger_Settings_Activity_MembersInjector.injectOkHttpClient(
        instance, provideHttpLoggingProvider.get());
    return instance;
  }

  private PassengerTripDetailsActivity injectPassengerTripDetailsActivity(
      PassengerTripDetailsActivity instance) {
    PassengerTripDetailsActivity_MembersInjector.injectOkHttpClient(
        instance, provideHttpLoggingProvider.get());
    return instance;
  }

  private PassengerRegistrationActivity injectPassengerRegistrationActivity(
      PassengerRegistrationActivity instance) {
    PassengerRegistrationActivity_MembersInjector.injectOkHttpClient(
        instance, provideHttpLoggingProvider.get());
    return instance;
  }

  private Timer_Dialog injectTimer_Dialog(Timer_Dialog instance) {
    Timer_Dialog_MembersInjector.injectOkHttpClient(instance, provideHttpLoggingProvider.get());
    return instance;
  }

  /**
   * Only the OkHttpClient.
   */
  private Passenger_Waiting_for_driver_Notification
      injectPassenger_Waiting_for_driver_Notification(
          Passenger_Waiting_for_driver_Notification instance) {
    Passenger_Waiting_for_driver_Notification_MembersInjector.injectOkHttpClient(
        instance, provideHttpLoggingProvider.get());
    return instance;
  }

  private PassengerMainActivity injectPassengerMainActivity(PassengerMainActivity instance) {
    PassengerMainActivity_MembersInjector.injectOkHttpClient(
        instance, provideHttpLoggingProvider.get());
    return instance;
  }

  private MyTrip_RegularJobsActivity injectMyTrip_RegularJobsActivity(
      MyTrip_RegularJobsActivity instance) {
    MyTrip_RegularJobsActivity_MembersInjector.injectOkHttpClient(
        instance, provideHttpLoggingProvider.get());
    return instance;
  }

  private Rate_Driver_Activity injectRate_Driver_Activity(Rate_Driver_Activity instance) {
    Rate_Driver_Activity_MembersInjector.injectOkHttpClient(
        instance, provideHttpLoggingProvider.get());
    return instance;
  }

  private Notification_Passenger_Admin injectNotification_Passenger_Admin(
      Notification_Passenger_Admin instance) {
    Notification_Passenger_Admin_MembersInjector.injectOkHttpClient(
        instance, provideHttpLoggingProvider.get());
    return instance;
  }

  private Passenger_AcceptedDriver injectPassenger_AcceptedDriver(
      Passenger_AcceptedDriver instance) {
    Passenger_AcceptedDriver_MembersInjector.injectOkHttpClient(
        instance, provideHttpLoggingProvider.get());
    return instance;
  }

  private MyTrip_ReservedJobsActivity injectMyTrip_ReservedJobsActivity(
      MyTrip_ReservedJobsActivity instance) {
    MyTrip_ReservedJobsActivity_MembersInjector.injectOkHttpClient(
        instance, provideHttpLoggingProvider.get());
    return instance;
  }

  /**
   * OkHttpClient only.
   */
  private FavPassengerNotification injectFavPassengerNotification(FavPassengerNotification instance) {
    FavPassengerNotification_MembersInjector.injectOkHttpClient(
        instance, provideHttpLoggingProvider.get());
    return instance;
  }

  private Fav_Driver_Time injectFav_Driver_Time(Fav_Driver_Time instance) {
    Fav_Driver_Time_MembersInjector.injectOkHttpClient(instance, provideHttpLoggingProvider.get());
    return instance;
  }

  private DriverAcceptFav injectDriverAcceptFav(DriverAcceptFav instance) {
    DriverAcceptFav_MembersInjector.injectOkHttpClient(
        instance, provideHttpLoggingProvider.get());
    return instance;
  }

  /**
   * The messaging service gets the OkHttpClient and nothing else from this component.
   */
  private MyFirebaseMessagingService injectMyFirebaseMessagingService(
      MyFirebaseMessagingService instance) {
    MyFirebaseMessagingService_MembersInjector.injectOkHttpClient(
        instance, provideHttpLoggingProvider.get());
    return instance;
  }

  private Passenger_favourite_Address injectPassenger_favourite_Address(
      Passenger_favourite_Address instance) {
    Passenger_favourite_Address_MembersInjector.injectOkHttpClient(
        instance, provideHttpLoggingProvider.get());
    return instance;
  }

  private MyTripDialog injectMyTripDialog(MyTripDialog instance) {
    MyTripDialog_MembersInjector.injectOkHttpClient(instance, provideHttpLoggingProvider.get());
    return instance;
  }

  private Forget_Password_Dialog injectForget_Password_Dialog(Forget_Password_Dialog instance) {
    Forget_Password_Dialog_MembersInjector.injectOkHttpClient(
        instance, provideHttpLoggingProvider.get());
    return instance;
  }

  private Right_dere_Dialog injectRight_dere_Dialog(Right_dere_Dialog instance) {
    Right_dere_Dialog_MembersInjector.injectOkHttpClient(
        instance, provideHttpLoggingProvider.get());
    return instance;
  }

  private Instant_Pay_Activity injectInstant_Pay_Activity(Instant_Pay_Activity instance) {
    Instant_Pay_Activity_MembersInjector.injectOkHttpClient(
        instance, provideHttpLoggingProvider.get());
    return instance;
  }

  /**
   * Unlike its payment neighbours, this writes ApiService rather than OkHttpClient.
   */
  private RideCompletedActivity injectRideCompletedActivity(RideCompletedActivity instance) {
    RideCompletedActivity_MembersInjector.injectApiService(
        instance, provideApiServiceProvider.get());
    return instance;
  }

  private Passenger_DropOff_Location injectPassenger_DropOff_Location(
      Passenger_DropOff_Location instance) {
    Passenger_DropOff_Location_MembersInjector.injectOkHttpClient(
        instance, provideHttpLoggingProvider.get());
    return instance;
  }

  /**
   * OkHttpClient only; the receiver has no base-class injector step.
   */
  private MediaButtonIntentReceiver injectMediaButtonIntentReceiver(
      MediaButtonIntentReceiver instance) {
    MediaButtonIntentReceiver_MembersInjector.injectOkHttpClient(
        instance, provideHttpLoggingProvider.get());
    return instance;
  }

  /**
   * A service receiving the OkHttpClient alone.
   */
  private PanicService injectPanicService(PanicService instance) {
    PanicService_MembersInjector.injectOkHttpClient(instance, provideHttpLoggingProvider.get());
    return instance;
  }

  private New_job injectNew_job(New_job instance) {
    New_job_MembersInjector.injectOkHttpClient(instance, provideHttpLoggingProvider.get());
    return instance;
  }

  private MyTripMain injectMyTripMain(MyTripMain instance) {
    MyTripMain_MembersInjector.injectOkHttpClient(instance, provideHttpLoggingProvider.get());
    return instance;
  }

  /**
   * OkHttpClient only, shared with every other class injected by this component.
   */
  private IntervalCallService injectIntervalCallService(IntervalCallService instance) {
    IntervalCallService_MembersInjector.injectOkHttpClient(
        instance, provideHttpLoggingProvider.get());
    return instance;
  }

  private passengerCurrentLocationActivity injectpassengerCurrentLocationActivity(
      passengerCurrentLocationActivity instance) {
    passengerCurrentLocationActivity_MembersInjector.injectOkHttpClient(
        instance, provideHttpLoggingProvider.get());
    return instance;
  }

  private My_Trip_RegularJobDialog injectMy_Trip_RegularJobDialog(
      My_Trip_RegularJobDialog instance) {
    My_Trip_RegularJobDialog_MembersInjector.injectOkHttpClient(
        instance, provideHttpLoggingProvider.get());
    return instance;
  }

  private PromoCode injectPromoCode(PromoCode instance) {
    PromoCode_MembersInjector.injectOkHttpClient(instance, provideHttpLoggingProvider.get());
    return instance;
  }

  private Notification_Suspend_Activity injectNotification_Suspend_Activity(
      Notification_Suspend_Activity instance) {
    Notification_Suspend_Activity_MembersInjector.injectOkHttpClient(
        instance, provideHttpLoggingProvider.get());
    return instance;
  }

  private No_Car_Dialog injectNo_Car_Dialog(No_Car_Dialog instance) {
    No_Car_Dialog_MembersInjector.injectOkHttpClient(instance, provideHttpLoggingProvider.get());
    return instance;
  }

  private Quit_Dialog injectQuit_Dialog(Quit_Dialog instance) {
    Quit_Dialog_MembersInjector.injectOkHttpClient(instance, provideHttpLoggingProvider.get());
    return instance;
  }

  /**
   * SharedPrefsHelper only.
   */
  private CameraIdentityActivity injectCameraIdentityActivity(CameraIdentityActivity instance) {
      CameraIdentityActivity_MembersInjector.injectSharedPrefsHelper(
              instance, provideSharedPreferencesProvider.get());
      return instance;
  }

    /**
     * Same single SharedPrefsHelper write as CameraIdentityActivity.
     */
    private FaceMaskActivity injectFaceMaskActivity(FaceMaskActivity instance) {
        FaceMaskActivity_MembersInjector.injectSharedPrefsHelper(
                instance, provideSharedPreferencesProvider.get());
        return instance;
    }

  /**
   * BaseActivity's two base fields first, then PanicScreen's own OkHttpClient, so this screen
   * holds all three singletons.
   */
  private PanicScreen injectPanicScreen(PanicScreen instance) {
    BaseActivity_MembersInjector.injectSharedPrefsHelper(
        instance, provideSharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    PanicScreen_MembersInjector.injectOkHttpClient(instance, provideHttpLoggingProvider.get());
    return instance;
  }

  /**
   * ApiService only.
   */
  private SignatureBackgroundService injectSignatureBackgroundService(
      SignatureBackgroundService instance) {
    SignatureBackgroundService_MembersInjector.injectApiService(
        instance, provideApiServiceProvider.get());
    return instance;
  }

  /**
   * OkHttpClient only.
   */
  private PresetChatMessages injectPresetChatMessages(PresetChatMessages instance) {
    PresetChatMessages_MembersInjector.injectOkHttpClient(
        instance, provideHttpLoggingProvider.get());
    return instance;
  }

  /**
   * A single SharedPrefsHelper write completes the injection.
   */
  private Dialog_No_Show injectDialog_No_Show(Dialog_No_Show instance) {
    Dialog_No_Show_MembersInjector.injectSharedPrefsHelper(
        instance, provideSharedPreferencesProvider.get());
    return instance;
  }

  /**
   * Collects the two module instances. Both start null and can be set only through the two setters
   * below.
   */
  public static final class Builder {
    /**
     * Shared by the OkHttpClient, Retrofit and ApiService factories in initialize.
     */
    private HttpModule httpModule;

    /**
     * Given to the SharedPrefsHelper factory in initialize.
     */
    private SharedPrefsHelper sharedPrefsHelper;

    /**
     * Private, so callers must go through DaggerAppComponent.builder().
     */
    private Builder() {}

    /**
     * Throws before anything is constructed if either module was never set. Each call makes a new
     * component with new DoubleCheck wrappers, so two build() calls give two separate caches even
     * when they share modules.
     */
    public AppComponent build() {
      // The preferences module is checked first, so when both are missing the error names
      // SharedPrefsHelper.
      Preconditions.checkBuilderRequirement(
          this.sharedPrefsHelper, SharedPrefsHelper.class);
      Preconditions.checkBuilderRequirement(httpModule, HttpModule.class);

      return new DaggerAppComponent(this);
    }

    /**
     * checkNotNull makes a null argument fail here, at the call site, rather than later in
     * build(). A second call replaces the earlier module, and the method returns this for
     * chaining.
     */
    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    /**
     * Same rules as httpModule: null fails immediately, the last value set wins, and this is
     * returned.
     */
    public Builder sharedPrefsHelper(SharedPrefsHelper sharedPrefsHelper) {
      this.sharedPrefsHelper = Preconditions.checkNotNull(sharedPrefsHelper);
      return this;
    }
  }
}
