/*
 * Tracks downloads enqueued through the system DownloadManager and reacts to two broadcasts. When
 * a download completes, it opens the resulting file. When a package event arrives, it launches
 * that package if it was queued for auto-install. A single process-wide instance registers both
 * receivers on construction, and startDownload fills an id-to-tag map and two tag lists that the
 * receivers drain. Once both lists are empty the instance unregisters itself and clears the
 * singleton, so the next getInstance builds a fresh one.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.storage.StorageConstants;
import com.telmeno.core.base.utils.toast.ToastUtils2;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadTracker {
      /**
       * Volatile so the double-checked lookup in getInstance sees a fully built instance from
       * other threads.
       */
      private static volatile DownloadTracker instance;
      private Context appContext;
      private DownloadManager downloadManager;
      private BroadcastReceiver downloadCompleteReceiver;
      private BroadcastReceiver packageReceiver;
      /**
       * Tags of downloads still awaiting their completion broadcast; together with installPackages
       * it decides when the tracker is idle.
       */
      private List<String> downloadTags;
      /**
       * Tags to launch when the package broadcast names them; a tag only matches when it equals
       * that package name.
       */
      private List<String> installPackages;
      /**
       * Lets the completion receiver, which only gets an id, find which tag to drop.
       */
      private ConcurrentHashMap<Long, String> downloadIdToTag;

      private DownloadTracker(Context applicationContext) {
          this.appContext = applicationContext.getApplicationContext();
          downloadTags = Collections.synchronizedList(new ArrayList<>());
          installPackages = Collections.synchronizedList(new ArrayList<>());
          downloadIdToTag = new ConcurrentHashMap<>();
          registerReceivers();
      }

      public static DownloadTracker getInstance(Context context) {
          if (instance == null) {
              synchronized (DownloadTracker.class) {
                  if (instance == null) {
                      instance = new DownloadTracker(context);
                  }
              }
          }
          return instance;
      }

      /**
       * Does nothing when no instance exists; otherwise unregisters and resets the singleton just
       * as idle release does.
       */
      public static void release() {
          if (instance != null) {
              instance.unregisterAll();
          }
      }

      /**
       * Runs startDownload on a new thread per call so the caller does not wait for the enqueue.
       */
      public void enqueueDownload(final String name, final String url, final String tag, final boolean autoInstall) {
          new Thread(new Runnable() {
              @Override
              public void run() {
                  startDownload(name, url, tag, autoInstall);
              }
          }).start();
      }

      private void startDownload(String name, String url, String tag, boolean autoInstall) {
          // The manager is fetched lazily on the first download and then reused, including by the
          // completion receiver.
          if (downloadManager == null) {
              downloadManager = (DownloadManager) appContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
          }

        try {
            Uri uri = Uri.parse(url);
            DownloadManager.Request downloadRequest = new DownloadManager.Request(uri);
            // A null name falls back to the current time in milliseconds as digits, then the
            // decoded suffix is appended unless the name already ends with it.
            String fileName = name != null ? name : String.valueOf(System.currentTimeMillis());
            if (!fileName.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                fileName += StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            downloadRequest.setDestinationInExternalPublicDir(StorageConstants.DOWNLOAD_DIR, fileName);
            downloadRequest.setDescription(((name != null ? name : "") + StringDecoder.decode(new byte[]{}, new byte[]{})));
            downloadRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            downloadRequest.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            downloadRequest.allowScanningByMediaScanner();
            downloadRequest.setVisibleInDownloadsUi(true);
              long downloadId = downloadManager.enqueue(downloadRequest);
              // Only a non-empty tag is recorded, so untagged downloads never keep the tracker
              // registered; with autoInstall the tag is also queued for launch.
              if (!TextUtils.isEmpty(tag)) {
                  downloadIdToTag.put(downloadId, tag);
                  downloadTags.add(tag);
                  if (autoInstall) {
                      installPackages.add(tag);
                  }
              }
          } catch (Exception e) {
              // Failures while building or enqueueing show a toast via the main looper because
              // this runs on a worker thread; a null name appears as "null".
              new Handler(Looper.getMainLooper()).post(new Runnable() {
                  @Override
                  public void run() {
                      ToastUtils2.makeText(appContext, name + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                  }
              });
          }
    }

      private void registerReceivers() {
          packageReceiver = new BroadcastReceiver() {
              @Override
              public void onReceive(Context ctx, Intent intent) {
                  PushAutoTrackHelper.onBroadcastReceiver(this, ctx, intent);
                  if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                      // The package name is taken from the scheme-specific part of the intent
                      // data.
                      String packageName = intent.getData().getSchemeSpecificPart();
                      if (installPackages.contains(packageName)) {
                          // Launch, then remove, then check idle, so the tracker releases only
                          // after the last pending launch.
                          PackageUtils.launchPackage(ctx, packageName);
                          installPackages.remove(packageName);
                          releaseIfIdle();
                      }
                  }
              }
          };
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        packageFilter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
        appContext.registerReceiver(packageReceiver, packageFilter);
          downloadCompleteReceiver = new BroadcastReceiver() {

              @Override
              public void onReceive(final Context context, Intent intent) {
                  PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                  if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                      // A missing id extra yields -1, which matches no row, so filePath stays
                      // null.
                      long downloadId = intent.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);

                      DownloadManager.Query query = new DownloadManager.Query();
                      query.setFilterById(downloadId);
                      Cursor cursor = null;
                      String filePath = null;
                      try {
                          cursor = downloadManager.query(query);
                          if (cursor.moveToFirst()) {
                              // Up to API 23 the column value is used as a path directly; above
                              // that the column holds a URI string whose path part is taken.
                              if (android.os.Build.VERSION.SDK_INT <= 23) {
                                  // below 7.0
                                  filePath = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                              } else {
                                  // 7.0 and above
                                  String uriString = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                                  if (uriString != null) {
                                      filePath = Uri.parse(uriString).getPath();
                                  }
                              }
                          }
                      } catch (Exception e) {
                          // Query failures are only printed; the tag bookkeeping below still runs.
                          e.printStackTrace();
                      } finally {
                          if (cursor != null) {
                              cursor.close();
                          }
                      }
                      if (filePath != null) {
                          PackageUtils.openFile(appContext, new File(filePath));
                      }

                      // An unmapped id gives a null tag and the remove changes nothing; for a
                      // duplicate tag only one occurrence is removed per completion.
                      String tag = downloadIdToTag.get(downloadId);
                      downloadTags.remove(tag);
                      releaseIfIdle();
                  }
              }

          };
          appContext.registerReceiver(downloadCompleteReceiver, new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})));
      }

      private void unregisterAll() {
          appContext.unregisterReceiver(packageReceiver);
          appContext.unregisterReceiver(downloadCompleteReceiver);
          downloadTags.clear();
          installPackages.clear();
          downloadIdToTag.clear();
          // Resetting the singleton means a later getInstance starts with empty state and new
          // receivers.
          instance = null;
      }

      private void releaseIfIdle() {
          // Example: one tagged download with autoInstall true stays registered after completion
          // until the package broadcast removes its tag.
          if (downloadTags.isEmpty() && installPackages.isEmpty()) {
              unregisterAll();
          }
      }

}
