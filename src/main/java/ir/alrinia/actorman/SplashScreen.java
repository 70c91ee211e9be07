package ir.alrinia.actorman;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.TextView;

/**
 * Shows the app name, plays a short sound, and after about 2 seconds or a touch replaces itself
 * with MainActivity.
 */
public class SplashScreen extends Activity {
	
	// This is the Splash-Screen Activity, 
    // it simply displays the application name and plays a short sound.
    
	// Thread to Control the Sleeping Time.
    private Thread mSplashThread;
 

    @Override
    public void onCreate(Bundle savedInstanceState) {  // The Activity first displays using OnCreate()
    	super.onCreate(savedInstanceState);

        // Must come before setContentView, or requesting the window feature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash);
        
        // Play() looks up textView1, so it has to run after setContentView.
        Play();
        // Now Assigning Thread for later use
        mSplashThread = new Thread() {

        	@Override
        	public void run() {
        		try {   
        			// wait() needs this thread's own monitor. onTouchEvent locks the same object,
        			// so its notifyAll() can end the wait early.
        			synchronized(this){ 
        				// Main Thread's stay is for until 2,000 milliSec = 2 Seconds
        				wait(2000); 
        			} 
        		} catch(InterruptedException ex){ }

        		// Runs on the splash thread. An interrupt or early wake-up also lands here, so
        		// MainActivity always opens.
        		finish(); 

        		// Start Main Activity
        		Intent intent = new Intent();
        		intent.setClass(SplashScreen.this, MainActivity.class);
        		startActivity(intent);
        		// Must follow startActivity to take effect.
        		overridePendingTransition(0,0); // Disables the transition animation when the Main Activity is called.
        	}
        };
        mSplashThread.start();
        
    }

    
    
	private void Play ()
    {
    	Typeface font = Typeface.createFromAsset(getAssets(), "font/DroidNaskh-Regular.ttf");
	 	TextView appName = (TextView) findViewById(R.id.textView1);
	 	appName.setTypeface(font);
	 	appName.setText(PersianReshape.reshape(getResources().getString(R.string.app_name)));
	 	
	 	// create() returns null if the sound can't be prepared. In that case only the text setup
	 	// is done.
	 	final MediaPlayer mp1=MediaPlayer.create(this,R.raw.over);
	 	if (mp1 == null) return;

	    try {
	    	mp1.start();

	    } 
	    catch(Exception e) {mp1.release(); return;}
	    
	    finally{
	        // The player releases itself once playback completes.
	        mp1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
	            public void onCompletion(MediaPlayer mp1) {
	            	mp1.release();
	            }
	        });          
	    }
    }
	
    @Override
    public boolean onTouchEvent(MotionEvent evt)
    {
        // Only the first press counts; later move or up events do nothing.
        if(evt.getAction() == MotionEvent.ACTION_DOWN)
        {
            synchronized(mSplashThread){
                mSplashThread.notifyAll();
            }
        }
        // Consumes every touch on the splash screen.
        return true;
    }

}
