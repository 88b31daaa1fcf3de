/*
 * Downloads a report PDF on the IntentService worker thread and reports progress through one
 * notification with id 0. onHandleIntent reads the vehicle number, report types and date range
 * from the intent, derives the file name and posts a starting notification. It then calls the API
 * synchronously and streams the body into the public Downloads folder. During the copy the
 * notification shows percent and megabytes. At the end a local broadcast announces 100 percent and
 * the notification turns into one that opens the PDF. An I/O error or a failure status turns the
 * same notification into an error.
 */
package com.renlavel.gps.tracker.report;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.api.ApiClient;
import com.renlavel.gps.tracker.api.TrackerApi;
import com.renlavel.gps.tracker.model.Download;
import com.renlavel.gps.tracker.util.AppConstants;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

public class DownloadService extends IntentService {
	public static TrackerApi reportApi = ApiClient.createService(TrackerApi.class);
	private NotificationManager notificationManager;
	private NotificationCompat.Builder notificationBuilder;
	/**
	 * Whole megabytes of the body, truncated, recomputed on each chunk.
	 */
	private int totalSizeMb;

	public DownloadService() {
		super("Download Service");
	}

	private void updateProgressNotification(Download download) {
		notificationBuilder.setProgress(100, download.getProgress(), false);
		notificationBuilder.setContentText(String.format("Downloaded (%d/%d) MB", download.getCurrentFileSize(), download.getTotalFileSize()));
		notificationManager.notify(0, notificationBuilder.build());
	}

	private void showDownloadComplete(File file) {
		Download download = new Download();
		download.setProgress(100);
		broadcastProgress(download);


		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The viewer is started from a notification, outside any activity task, so a new task is
		// requested.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The file is exposed through a FileProvider whose authority is the package name plus
		// ".provider", and read permission is granted to the viewer.
		intent.setDataAndType(FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file), "application/pdf");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

		notificationBuilder.setContentIntent(pendingIntent);
		// The progress notification is cancelled and reposted under the same id, with the progress
		// bar removed and the file name as its text.
		notificationManager.cancel(0);

		notificationBuilder.setProgress(0, 0, false);
		notificationBuilder.setContentTitle("Status Report Downloaded");
		notificationBuilder.setContentText(file.getName());

		notificationManager.notify(0, notificationBuilder.build());

	}

	private void downloadReport(String deviceNo, String reportType, String range, String filename) {
		Call<ResponseBody> call = reportApi.downloadReport(deviceNo, reportType, range);
		try {
			Response<ResponseBody> response = call.execute();
			// A failure status has no body, so it ends like an I/O failure.
			if (!response.isSuccessful()) {
				throw new IOException(response.code() + " " + response.message());
			}
			ResponseBody body = response.body();
			writeResponseToFile(body, filename);
		} catch (IOException e) {
			// On I/O failure or a failure status the progress notification is replaced with an
			// error notification under the same id.
			notificationManager.cancel(0);
			notificationBuilder.setProgress(0, 0, false);
			notificationBuilder.setContentTitle(getResources().getString(R.string.Error_in_downloading));
			notificationBuilder.setContentText(e.getMessage());
			notificationManager.notify(0, notificationBuilder.build());
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	private void writeResponseToFile(ResponseBody body, String filename) throws IOException {
		byte[] data = new byte[1024 * 4];
		long fileSize = body.contentLength();

		InputStream bis = new BufferedInputStream(body.byteStream(), 1024 * 8);
		File outputFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), filename);
		OutputStream output = new FileOutputStream(outputFile);

		int count;
		long total = 0;
		long startTime = System.currentTimeMillis();
		int timeCount = 1;
		while ((count = bis.read(data)) != -1) {
			total += count;
			totalSizeMb = (int) (fileSize / (Math.pow(1024, 2)));
			double current = Math.round(total / (Math.pow(1024, 2)));
			// For a 3 MB body after 1.5 MB has been read: total=1572864, fileSize=3145728,
			// progress=50, totalSizeMb=3, and current rounds 1.5 to 2.
			int progress = (int) ((total * 100) / fileSize);
			long currentTime = System.currentTimeMillis() - startTime;
			Download download = new Download();
			download.setTotalFileSize(totalSizeMb);
			// update the notification at most once per second
			if (currentTime > 1000 * timeCount) {
				download.setCurrentFileSize((int) current);
				download.setProgress(progress);
				updateProgressNotification(download);
				// The threshold rises by one second per update. So after a stall of 3.5 s with
				// timeCount at 1, the next three chunks each post an update, at the 1 s, 2 s and 3
				// s thresholds.
				timeCount++;
			}
			output.write(data, 0, count);
		}
		showDownloadComplete(outputFile);
		output.flush();
		output.close();
		bis.close();
	}

	private void broadcastProgress(Download download) {
		Intent intent = new Intent("message_progress");
		intent.putExtra("download", download);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String deviceNo = intent.getStringExtra(AppConstants.vehicleNoKey);
		String reportTypes = intent.getStringExtra(AppConstants.reportTypesKey);
		String dateRange = intent.getStringExtra(AppConstants.dateRangeKey);
		// The name uses the first date of the range. For vehicle V1 and range "A/B/C 10:00 - D/E/F
		// 18:00", the part before "-" is trimmed, cut at the first space and its slashes replaced,
		// giving "V1_A-B-C.pdf".
		String fileName = deviceNo + "_" + dateRange.split("-")[0].trim().split(" ")[0].replace('/', '-') + ".pdf";
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// The builder is kept in a field so later progress, completion and error updates reuse its
		// icon and auto-cancel setting.
		notificationBuilder = new NotificationCompat.Builder(this)
			.setSmallIcon(R.mipmap.appicon)
			.setContentTitle("Downloading Status Report")
			.setContentText(fileName).setAutoCancel(true);
		notificationManager.notify(0, notificationBuilder.build());
		downloadReport(deviceNo, reportTypes, dateRange, fileName);
	}


	@Override
	public void onTaskRemoved(Intent rootIntent) {
		notificationManager.cancel(0);

	}
}
