/*
 * Wraps RegularJobAsignmentActivity's phone call in a CALL_PHONE permission check.
 * CallPhoneWithPermissionCheck calls CallPhone at once when the permission is held; otherwise it
 * stores the number in a pending request and asks the system. The activity must pass the outcome
 * on to onRequestPermissionsResult, where a grant replays the stored call and a denial calls
 * onPhonePermDenied; in both cases the pending request is then cleared.
 */
package com.driver.norrilio;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class RegularJobAsignmentActivityPermissionsDispatcher {
  private static final int REQUEST_CALLPHONE = 0;

  private static final String[] PERMISSION_CALLPHONE = new String[] {Manifest.permission.CALL_PHONE};

  /**
   * Static, so one slot serves every target; a second call before the result arrives replaces the
   * first number.
   */
  private static GrantableRequest PENDING_CALLPHONE;

  static void CallPhoneWithPermissionCheck(RegularJobAsignmentActivity target,
      String phoneNumber) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALLPHONE)) {
      target.CallPhone(phoneNumber);
    } else {
      PENDING_CALLPHONE = new RegularJobAsignmentActivityCallPhonePermissionRequest(target, phoneNumber);
      ActivityCompat.requestPermissions(target, PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
    }
  }

  static void onRequestPermissionsResult(RegularJobAsignmentActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CALLPHONE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        // May be null when a result arrives with no stored request, e.g. after the process was
        // restarted.
        if (PENDING_CALLPHONE != null) {
          PENDING_CALLPHONE.grant();
        }
      } else {
        target.onPhonePermDenied();
      }
      PENDING_CALLPHONE = null;
      break;
      default:
      break;
    }
  }

  private RegularJobAsignmentActivityPermissionsDispatcher() {
  }

  private static final class RegularJobAsignmentActivityCallPhonePermissionRequest implements GrantableRequest {
    private final WeakReference<RegularJobAsignmentActivity> weakTarget;

    private final String phoneNumber;

    private RegularJobAsignmentActivityCallPhonePermissionRequest(RegularJobAsignmentActivity target,
        String phoneNumber) {
      // Held weakly so a pending request does not keep a destroyed activity alive; grant, cancel
      // and proceed do nothing once it is gone.
      this.weakTarget = new WeakReference<RegularJobAsignmentActivity>(target);
      this.phoneNumber = phoneNumber;
    }

    @Override
    public void grant() {
      RegularJobAsignmentActivity target = weakTarget.get();
      if (target == null) return;
      target.CallPhone(phoneNumber);
    }

    @Override
    public void cancel() {
      RegularJobAsignmentActivity target = weakTarget.get();
      if (target == null) return;
      target.onPhonePermDenied();
    }

    @Override
    public void proceed() {
      RegularJobAsignmentActivity target = weakTarget.get();
      if (target == null) return;
      // Repeats the system request with the same permission and request code, so the result again
      // reaches onRequestPermissionsResult.
      ActivityCompat.requestPermissions(target, PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
    }
  }
}
