/*
 * Hosts the libGDX game Ganesha in an Android activity and answers its platform requests through
 * IActivityRequestHandler. onCreate records once whether external storage is mounted and creates a
 * Handler on the main thread. Every toast, alert and progress dialog is posted through that
 * Handler, so it is built on the main thread whichever thread calls. Wallpaper creation is
 * bracketed by startLoadSymbol and endLoadSymbol, and checkSpaceInMemory uses the recorded storage
 * flag to stop early with an alert. File streams are kept in fields, so each close call acts on
 * the stream from the latest matching get call.
 */
package com.evrivex.twelveganeshas;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.game.ganesha.Ganesha;
import com.game.ganesha.IActivityRequestHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MainActivity extends AndroidApplication implements IActivityRequestHandler{

    /**
     * Set by getInputStream and closed by closeInputStream, so a get must come before its close.
     */
    private FileInputStream fis;
	private FileOutputStream fos;
	
	private View gameView;
    private Handler uiThread;
    private RelativeLayout layout;
	/**
	 * Read only here in onCreate; later calls see the state from creation, not the current mount
	 * state.
	 */
	private boolean isSDPresent;
	private ProgressDialog progress;

    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    	// Created in onCreate, which runs on the main thread, so every Runnable posted to it later
    	// runs on the UI thread.
    	uiThread = new Handler();
    	
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useCompass = false;
        config.useAccelerometer = true;
        config.useWakelock = true;
        config.useGL20=false;
        // Sleeps 16 ms after each touch event.
        config.touchSleepTime=16;
        
        // Above API 7 the surface is requested as 8 bits each for red, green and blue with no
        // alpha bits.
        if (android.os.Build.VERSION.SDK_INT > 7){
			config.a = 0;
			config.b = 8;
			config.g = 8;
			config.r = 8;
		}
        	
        layout = new RelativeLayout(this);
		// The Ganesha instance gets this activity as its request handler; the returned view is
		// wrapped in the RelativeLayout.
		gameView = initializeForView(new Ganesha(this), config);
		
    	layout.addView(gameView);
    	
		setContentView(layout);
    }
    
    @Override
	public void askScoreloopToAccept(){
	}

	public boolean isAndroid(){
		return true;
	}
	
	public boolean isTablet(){
		return false;
	}
    
    /**
     * Tries Wi-Fi, then mobile, then the active network, and returns true at the first one that is
     * connected; it returns false only when all three are null or disconnected.
     */
    public boolean hasInternetConnection() {

    	ConnectivityManager cm = (ConnectivityManager) getBaseContext().getSystemService(Context.CONNECTIVITY_SERVICE);

         NetworkInfo wifiNetwork = cm
                 .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

         if (wifiNetwork != null && wifiNetwork.isConnected()) {

             return true;

         }
         NetworkInfo mobileNetwork = cm
                 .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

         if (mobileNetwork != null && mobileNetwork.isConnected()) {

             return true;

         }
         NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

         if (activeNetwork != null && activeNetwork.isConnected()) {

             return true;

         }
         return false;

    }
    
    @Override
    public FileInputStream getInputStream(String fileName) {
    	
    	try {
			// If opening fails, null is returned.
			fis = openFileInput(fileName);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			fis = null;
		}
    	return this.fis;
    }

    @Override
	public FileOutputStream getOutputStream(String fileName) {
    	
    	try {
			// MODE_PRIVATE truncates an existing file of the same name.
			fos = openFileOutput(fileName, Context.MODE_PRIVATE);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			fos = null;
		}
    	return this.fos;
	}
    
    @Override
	public void closeInputStream(){
    	try {
			fis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
    
    @Override
    public void closeOutputStream(){
      	try {
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
    

    
	public void logthis(String text){
    	log("Ganesh_DVP", text);
    }
	
    public class User {

		/**
		 * Posts the toast so it is shown on the UI thread.
		 */
		@SuppressWarnings("unused")
		public void notify(final String message) {
              uiThread.post(new Runnable() {
				@Override
				public void run() {
					 Toast.makeText(getBaseContext(), message, Toast.LENGTH_SHORT).show();
				}
              });
		}
	}

	public void checkSDCard() {

		// Shows the alert only when storage was not mounted at creation; posting builds the dialog
		// on the UI thread.
		if (!isSDPresent){
			
			uiThread.post(new Runnable() {
				@Override
				public void run() {
					// 1. Instantiate an AlertDialog.Builder with its constructor
					AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
					builder.setTitle("Failed to create wallpaper.");
					builder.setMessage("No space available in memory.");
					builder.setCancelable(true);
					builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					           public void onClick(DialogInterface dialog, int id) {
					                dialog.cancel();
					           }
					       });
					       // 3. Get the AlertDialog from create()
					AlertDialog dialog = builder.create();
					dialog.show();
				}
			});
			
		}
		
	}

   @Override
	public void exit()
	{
		super.exit();
	}
	
	@SuppressWarnings("deprecation")
    public void setTheScreenShotAsWallpaper(String str){
		
		WallpaperManager wm = WallpaperManager.getInstance(this);
		String sc = getScreenShotFileHandle();
		
		// The directory path ends in a slash, so a name such as "shot.png" becomes
		// ".../12Ganeshas/shot.png".
		String path = sc.concat(str);
		File file = new File(path);
		Log.e("exist", String.valueOf(file.exists()));
		try {
			Bitmap bitmapOrg = BitmapFactory.decodeFile(path);
			if (bitmapOrg == null) {
				// decodeFile returns null for a missing or undecodable file, so both cases are
				// sent to the FileNotFoundException branch and logged rather than thrown.
				throw new FileNotFoundException(path);
			}
			wm.setBitmap(bitmapOrg);
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Log.e("File", e.getMessage());
		} catch (IOException e) {
			e.printStackTrace();
			Log.e("IO", e.getMessage());
		}
		
	}

	@Override
	public String getScreenShotFileHandle() {
		
		File path = new File(Environment.getExternalStorageDirectory().toString()+"/12Ganeshas");
		if (!path.exists()) {
			// The result of mkdir is ignored; the path is returned whether or not the directory
			// exists.
			path.mkdir();
			}
 // The trailing slash lets callers append a file name directly.
 String mPath = Environment.getExternalStorageDirectory().toString()+"/12Ganeshas/";
		
		return mPath;
	}

	public void postToFB(String str) {
		// A plain text share through the system chooser, so any app that accepts text can receive
		// it, not one fixed target.
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);  
		shareIntent.setType("text/plain");
		shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,str);
		shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Check out this site!");
		startActivity(Intent.createChooser(shareIntent,"Share Via"));
		
	}

	public String getExceptionFile(){
		
		File path = new File(Environment.getExternalStorageDirectory().toString()+"/12Ganeshas");
		if (!path.exists()) {
			path.mkdir();
			}
 String mPath = Environment.getExternalStorageDirectory().toString()+"/12Ganeshas/GaneshExceptionFile.txt";
		
		return mPath;
	}

	@Override
	public void visitUs() {
		
		 Uri uri = Uri.parse(Constants.OUR_URL);
		 Intent gotoWebsite = new Intent(Intent.ACTION_VIEW, uri);
		 startActivity(gotoWebsite);
		 
	}

@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		 super.onActivityResult(requestCode, resultCode, data);
	        
	}

	@Override
	public void startLoadSymbol() {
		uiThread.post(new Runnable() {
			@Override
			public void run() {
				// Not cancelable, so it stays on screen until endLoadSymbol dismisses it.
				progress = ProgressDialog.show(MainActivity.this, "", "Creating Wallpaper...");
				progress.setCancelable(false);
			}
		});
		
	}
	
	@Override
	public void endLoadSymbol() {
		
		// Posted like startLoadSymbol, so it runs after the dialog is shown; clearing the field
		// makes repeated calls do nothing.
		uiThread.post(new Runnable() {
			@Override
			public void run() {
				if (progress != null) {
					progress.dismiss();
				}
				progress = null;
			}
		});
		
	}
	
	@Override
	public boolean checkSpaceInMemory() {
		// Tests only the mount state recorded in onCreate, not the free space. Both calls post to
		// the same Handler, so the progress dialog is dismissed before the alert appears.
		if (!isSDPresent){
			endLoadSymbol();
			checkSDCard();
			return false;
		}
		else{
			return true;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void exitApp() {
		this.exit();
		// Runs pending finalizers after asking the libGDX application to exit.
		System.runFinalization();
		
	}
}
