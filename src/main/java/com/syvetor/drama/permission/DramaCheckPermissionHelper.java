/*
 * Drives the permission request for DramaCheckPermissionActivity and sends the system result back
 * to that activity's handler methods. Each request method first checks whether its set is already
 * held and, if so, calls the grant handler directly. Otherwise it either gives the activity a
 * rationale request or asks the system using a fixed request code. handlePermissionResult switches
 * on that code, treats the result as granted only when verifyPermissions accepts it, and tells a
 * plain denial apart from never-ask-again by whether a rationale should still be shown.
 */
package com.syvetor.drama.permission;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

final class DramaCheckPermissionHelper {
  private DramaCheckPermissionHelper() {
  }

  /**
   * Codes 0 and 1 must differ, because handlePermissionResult uses them to tell the two sets
   * apart.
   */
  private static final int REQUEST_CODE_STORAGE_PHONE_STATE = 0;

  private static final String[] STORAGE_PHONE_STATE_PERMISSIONS = {};

  private static final int REQUEST_CODE_STORAGE_ONLY = 1;

  private static final String[] STORAGE_ONLY_PERMISSIONS = {};

  static void requestStorageAndPhoneState(@NonNull DramaCheckPermissionActivity target) {
    // Checks every permission in the set before anything is shown to the user.
    if ( permissions.dispatcher.PermissionUtils.hasSelfPermissions(target, STORAGE_PHONE_STATE_PERMISSIONS)) {
      // Always check for permission in the Request method
      target.checkStorageNeedPermission();
    } else {
      // Permission is missing and must be requested.
      if ( permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PHONE_STATE_PERMISSIONS)) {
        // The wrapper lets the activity's rationale handler continue with the system request or
        // cancel it.
        target.onStorageShowRationale(new StoragePhoneStateRationaleRequest(target));
      } else {
        // Storage permission has not been granted yet. Request it directly.
        ActivityCompat.requestPermissions(target, STORAGE_PHONE_STATE_PERMISSIONS, REQUEST_CODE_STORAGE_PHONE_STATE);
      }
    }
  }

  static void handlePermissionResult(@NonNull DramaCheckPermissionActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CODE_STORAGE_PHONE_STATE:
        // In PermissionsDispatcher, verifyPermissions returns false for an empty result array, so
        // a cancelled request takes the denial branch.
        if ( permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
          target.checkStorageNeedPermission();
        } else {
          // Never Ask again is selected, or device policy prohibits the app from having that permission.
          if ( permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PHONE_STATE_PERMISSIONS)) {
            target.onStorageDenied();
          } else {
            target.onStorageNeverAskAgain();
          }
        }
        break;
      case REQUEST_CODE_STORAGE_ONLY:
        if ( permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
          target.checkStorageNotPhoneStateNeedPermission();
        } else {
          // Never Ask again is selected, or device policy prohibits the app from having that permission.
          if ( permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_ONLY_PERMISSIONS)) {
            target.onStorageNotPhoneStateDenied();
          } else {
            target.onStorageNotPhoneStateNeverAskAgain();
          }
        }
        break;
      // No handler runs for any other code, so the activity neither finishes nor calls the
      // callback here.
      default:
        break;
    }
  }
  static void requestStorageOnly(@NonNull DramaCheckPermissionActivity target) {
    if ( permissions.dispatcher.PermissionUtils.hasSelfPermissions(target, STORAGE_ONLY_PERMISSIONS)) {
      // Always check for permission in the Request method
      target.checkStorageNotPhoneStateNeedPermission();
    } else {
      // Permission is missing and must be requested.
      if ( permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_ONLY_PERMISSIONS)) {
        target.onStorageNotPhoneStateShowRationale(new StorageOnlyRationaleRequest(target));
      } else {
        // Storage permission has not been granted yet. Request it directly.
        ActivityCompat.requestPermissions(target, STORAGE_ONLY_PERMISSIONS, REQUEST_CODE_STORAGE_ONLY);
      }
    }
  }
  /**
   * Holds the combined-set request while the rationale is pending. proceed re-issues it under code
   * 0, and cancel counts as a denial.
   */
  private static final class StoragePhoneStateRationaleRequest implements permissions.dispatcher.PermissionRequest {
    private final WeakReference<DramaCheckPermissionActivity> activityRef;

    private StoragePhoneStateRationaleRequest(@NonNull DramaCheckPermissionActivity target) {
      // The weak reference keeps a pending request from holding an activity that has been
      // destroyed.
      this.activityRef = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      DramaCheckPermissionActivity target = activityRef.get();
      // Once the activity is gone, proceed does nothing and no result ever arrives.
      if (target == null) return;
      ActivityCompat.requestPermissions(target, STORAGE_PHONE_STATE_PERMISSIONS, REQUEST_CODE_STORAGE_PHONE_STATE);
    }

    @Override
    public void cancel() {
      DramaCheckPermissionActivity target = activityRef.get();
      if (target == null) return;
      // Cancelling goes through onStorageDenied, so the denial time is stored and rejectAndFinish
      // runs.
      target.onStorageDenied();
    }
  }

  /**
   * Storage-only twin of the class above, using code 1 and the storage-only handlers.
   */
  private static final class StorageOnlyRationaleRequest implements permissions.dispatcher.PermissionRequest {
    private final WeakReference<DramaCheckPermissionActivity> activityRef;

    private StorageOnlyRationaleRequest(@NonNull DramaCheckPermissionActivity target) {
      this.activityRef = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      DramaCheckPermissionActivity target = activityRef.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, STORAGE_ONLY_PERMISSIONS, REQUEST_CODE_STORAGE_ONLY);
    }

    @Override
    public void cancel() {
      DramaCheckPermissionActivity target = activityRef.get();
      if (target == null) return;
      // Goes through onStorageNotPhoneStateDenied, which stores the denial time and reports
      // storage as false.
      target.onStorageNotPhoneStateDenied();
    }
  }

}
