/*
 * Runs the main menu screen of a level-based game. On creation it shows a first-run screen once
 * and wires the menu buttons to other screens, store links and an app-share intent. It copies a
 * bundled database from assets when the local copy is missing or small, and fills a pager with
 * thirteen level fragments. The coin balance lives in the "data" preferences under "my_money"
 * (default 250); ShowADAD redraws it on every resume, and a hidden long-press counter on the name
 * label can add 100 coins. A "Win" extra from the launching intent picks a sound, and a
 * notification service is started.
 */
package ir.alrinia.actorman;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import com.viewpagerindicator.CirclePageIndicator;

import ir.alrinia.actorman.pushnotification.NotificationService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MainActivity extends FragmentActivity {
	Boolean doubleBackToExitPressedOnce = false;
	final Context context = this;
	ViewPager vp;
	SharedPreferences prefs;
	Vibrator vibe;
	/**
	 * This file only holds the first-run flag; coins, the long-press counter and the saved pager
	 * page live in the separate "data" file held in prefs.
	 */
	public static final String PREFS_NAME = "MyPrefsFile";
	View etebar;
	View etebarx;
	View etebarxx;
	TextView Pay;
	TextView Pay2;


	/**
	 * Key for the coin balance; both reads in this class fall back to 250, so a fresh install
	 * shows 250.
	 */
	private static String Money = "my_money";
	private static long back_pressed = 0L;
	private Button button;

	@Override
	public void onBackPressed() {
		// super.onBackPressed is never called, so back never closes this screen directly; leaving
		// goes through the Exidialog activity instead.
		Intent i = new Intent(this,Exidialog.class);
		startActivity(i);
}
	
@Override
protected void onResume() {
	 super.onResume();
	 // Re-reading the balance here makes coin changes made in other screens appear on return; it
	 // also rebinds the listeners and starts new wobble animators on each resume.
	 ShowADAD();
}
	
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		boolean dialogShown = settings.getBoolean("dialogShown", false);
		// The flag is committed right after Firstrun is started, so that screen appears only once
		// even if the user leaves it at once; commit writes synchronously.
		if (!dialogShown) {
			Intent intent = new Intent();
			intent.setClass(this, Firstrun.class);
			startActivity(intent);
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("dialogShown", true);
			editor.commit();

		}

		addListenerOnSmsButton();
		addListenerOnFootbalistButton();
		addListenerOnShareButton();
		addListenerOnHelpButton();
		addListenerOnAboutButton();
		addListenerOnOtherAppsButton();
		// prefs must be assigned before the calls below, because GetFirstData's sound path aside,
		// setupJazziness, ShowADAD and the long-press listener all read it. onResume then runs
		// after onCreate, so ShowADAD runs twice on first start.
		prefs = this.getSharedPreferences("data", MODE_PRIVATE);
		GetFirstData();
		setup();
		setupJazziness();
	    ShowADAD();
		ShowAnim();
	    startService(new Intent(this, NotificationService.class));

	}

	public void addListenerOnSmsButton() {
		// The shared imageButton field is overwritten by each addListener method; the listeners
		// capture nothing from it, so only the last button stays in the field.
		imageButton = (Button) findViewById(R.id.Button01);
		imageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MainActivity.this, Sms.class);
				MainActivity.this.startActivity(intent);
			}
		});
	}

	public void addListenerOnFootbalistButton() {
		imageButton = (Button) findViewById(R.id.Button05);
		imageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				String url = "bazaar://details?id=ir.alrinia.footbalist";
				// The store link is opened with ACTION_EDIT. If no app handles it, the web link is
				// viewed instead, and an error there is not caught.
				Intent next = new Intent(android.content.Intent.ACTION_EDIT);
				try {
					next.setData(Uri.parse(url));
					startActivity(next);
				} catch (Exception e) {
					// The same intent is reused: only its action and data change for the web
					// fallback.
					next.setAction(Intent.ACTION_VIEW);
					next.setData(Uri.parse("http://cafebazaar.ir/app/ir.alrinia.footbalist"));
					startActivity(next);
				}
			}
		});
	}

	public void addListenerOnShareButton() {
		imageButton = (Button) findViewById(R.id.Button02);
		imageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
				    PackageManager pm = getPackageManager();
				    // publicSourceDir is the installed package file, so the chooser sends the
				    // app's own package as EXTRA_STREAM via a file Uri; any failure is only
				    // logged.
				    ApplicationInfo ai = pm.getApplicationInfo( getPackageName(), 0);
				    File srcFile = new File(ai.publicSourceDir); 

				    Intent share = new Intent(); 

				    share.setAction(Intent.ACTION_SEND); 
				    share.setType("application/vnd.android.package-archive"); 
				    share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(srcFile));

				    startActivity(Intent.createChooser(share, "ارسال برنامه از طریق:"));

				  } catch (Exception e) {
				    Log.e("ShareApp", e.getMessage());
				  }

   } 
				});
	}

	public void addListenerOnHelpButton() {
		imageButton = (Button) findViewById(R.id.button2);
		imageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MainActivity.this, Help.class);
				MainActivity.this.startActivity(intent);
			}
		});
	}

	public void addListenerOnAboutButton() {
		imageButton = (Button) findViewById(R.id.Button03);
		imageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MainActivity.this,
						AboutActivity.class);
				MainActivity.this.startActivity(intent);
			}
		});
	}
	
	
	public void addListenerOnOtherAppsButton() {
		imageButton = (Button) findViewById(R.id.Button04);
		imageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Same store-then-web pattern, but the action is already ACTION_VIEW, so only the
				// data changes in the fallback.
				String url = "bazaar://collection?slug=by_author&aid=sampledev";
				Intent next = new Intent(android.content.Intent.ACTION_VIEW);
				try {
					next.setData(Uri.parse(url));
					startActivity(next);
				} catch (Exception e) {
					next.setData(Uri.parse("http://cafebazaar.ir/developer/sampledev/"));
					startActivity(next);
				}
			}
		});
	}

	private void ShowAnim(){
		
		vibe = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		Typeface font = Typeface.createFromAsset(getAssets(),"font/DroidNaskh-Regular.ttf");
		findViewById(R.id.view1);
		TextView name = (TextView)findViewById(R.id.my_name);
		name.setTypeface(font);
		name.setText(PersianReshape.reshape(getResources().getString(R.string.blank)) );
		name.setOnLongClickListener(new View.OnLongClickListener(){
				
				public boolean onLongClick(View arg0) {
					final TOASTMSG TMG = new TOASTMSG();
					vibe.vibrate(30);
					// The counter persists across launches and is incremented and committed before
					// the switch. Long presses 2–6 and 25 show messages, and press 7 gives the
					// gift. Because the count only grows, the gift is given once per install.
					int Lon = prefs.getInt("long", 0 );
					 Lon++;
					 SharedPreferences.Editor e = prefs.edit();
	  	 	         e.putInt("long",Lon);
	  	 	         e.commit();
	  	 	         
					switch (Lon) {
					
					case 2:
						TMG.SHOW(getApplicationContext(),PersianReshape.reshape("سلام عزیزم خوبی؟"));
						break;
					case 3:
						TMG.SHOW(getApplicationContext(),PersianReshape.reshape("سلامت کردم پر رو نشو خخخ"));
						break;
					case 4:
						TMG.SHOW(getApplicationContext(),PersianReshape.reshape("چی میخوایی ؟؟"));
						break;
					case 5:
						TMG.SHOW(getApplicationContext(),PersianReshape.reshape("بسته دیگه کنجکاوی همیشه خوب نیستا"));
						break;
					case 6:
						TMG.SHOW(getApplicationContext(),PersianReshape.reshape("نکن لطفا !"));
						break;
					case 25:
						TMG.SHOW(getApplicationContext(),PersianReshape.reshape("تو هنوز خسته نشدی ؟؟!!"));
						break;
					case 7:
						// Gift of 100 coins
						vibe.vibrate(222);
						TMG.SHOW(getApplicationContext(),PersianReshape.reshape("بفرما اینم 100 تا سکه هدیه !"));
						// The gift reuses the editor e from above. For example, on a fresh balance
						// 250 becomes 350, which is saved and shown in Pay.
						int Stars = prefs.getInt(Money, 250);
						 Stars += 100;
		  	 	         e.putInt(Money, Stars);
		  	 	         e.commit();
							Pay.setText(PersianReshape.reshape(""+ Stars ));
						break;
						
					}
				
					// Returning false leaves the long press unconsumed, so on release the click
					// listener below may also fire and open AboutActivity.
					return false;
				}
			});
		
		name.setOnClickListener(new View.OnClickListener() {
	         @Override
	         public void onClick(View arg0) {
	        	// Vibrate for 120 milliseconds
	        	vibe.vibrate(120);
	            Context context = getApplicationContext();
	            startActivity(new Intent(context, AboutActivity.class));
	          	
	         }
	      });
		
	}
	
	/**
	 * Binds the two coin labels and gives three views the same action: each opens a CDC dialog
	 * with the DialogAnimation window style. Two of them also wobble.
	 */
	private void ShowADAD(){
		Typeface fontADAD = Typeface.createFromAsset(getAssets(),"font/belham.TTF");

        Pay = (TextView) findViewById(R.id.e1);
        Pay.setTypeface(fontADAD);
        Pay2 = (TextView) findViewById(R.id.e2);
        Pay2.setTypeface(fontADAD);
		 
		etebar = findViewById(R.id.etebar);
		etebar.setOnClickListener(new View.OnClickListener() {
			 
			@Override
			public void onClick(View arg0) {

				CDC ed = new CDC(MainActivity.this);
				ed.getWindow().setWindowAnimations(R.style.DialogAnimation);
				ed.show();
				ed.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface arg0) {
				} 
				});
				}
			});
	    
		etebarx = findViewById(R.id.button1);
		
		// The eight rotation keyframes in degrees are spread evenly over 3600 ms, about 514 ms per
		// step. The interpolator eases the whole cycle, and the cycle repeats forever.
		ObjectAnimator animationx = ObjectAnimator.ofFloat(etebarx, "rotation", 0, 10, -10, 6, -6, 3, -3, 0);
		animationx.setDuration(3600);
		animationx.setRepeatCount(ObjectAnimator.INFINITE);  //animation repeat count
		animationx.setInterpolator(new AccelerateDecelerateInterpolator());
		animationx.start();	 
		etebarx.setOnClickListener(new View.OnClickListener() {  
			@Override
			public void onClick(View arg0) {
				
			CDC ed = new CDC(MainActivity.this);
			ed.getWindow().setWindowAnimations(R.style.DialogAnimation);
			ed.show();
			ed.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface arg0) {
			} 
			});
			}
		});
		
		etebarxx = findViewById(R.id.Button06);
		
		ObjectAnimator animation = ObjectAnimator.ofFloat(etebarxx, "rotation", 0, 10, -10, 6, -6, 3, -3, 0);
		animation.setDuration(3600);
		animation.setRepeatCount(ObjectAnimator.INFINITE);  //animation repeat count
		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		animation.start();
		
		etebarxx.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
			CDC ed = new CDC(MainActivity.this);
 
			ed.getWindow().setWindowAnimations(R.style.DialogAnimation);
			ed.show();
			ed.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface arg0) {
			} 
			});
			}
		});
		// The balance is read fresh each call, so a value saved elsewhere (such as the long-press
		// gift) shows after the next resume.
		int Stars = prefs.getInt(Money, 250);
		Pay.setText(PersianReshape.reshape(""+ Stars ));
		Pay2.setText(PersianReshape.reshape(" میزان سکه شما "));
	}
	
	Button imageButton;

	private void GetFirstData() {
		try {
			// If the activity was started without extras, getExtras returns null and the exception
			// is swallowed, so no sound plays. If extras exist without "Win", getInt returns 0 and
			// the miss sound plays.
			int C = getIntent().getExtras().getInt(("Win"));
			playCorrect(C); 

		} catch (Exception e) {
		}
	}

	/**
	 * @param c
	 * Result passed from the other activity; plays the matching sound.
	 */
	private void playCorrect(int c) {
		// Only 0 and 1 play a sound, any other value does nothing. Each player releases itself
		// when playback completes.
		switch (c) {
		case 0:
			MediaPlayer mp = MediaPlayer.create(this, R.raw.level_miss);

			// If start throws, the player is released at once, and the finally block still
			// attaches the completion listener.
			try {
				mp.start();
			} catch (Exception e) {
				mp.release();
			} finally {
				mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release(); // Release resources
					}
				});
			}
			break;
		case 1:
			MediaPlayer mp1 = MediaPlayer.create(this, R.raw.time_pick);
			try {
				mp1.start();
			} catch (Exception e) {
				mp1.release();
			} finally {
				mp1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp1) {
						mp1.release(); // Release resources
					}
				});
			}
			break;

		}
	}
	
	private void setup() {
		// Target path of the "SystemIO" database in the app's database directory.
		String destPath = getDatabasePath("SystemIO").getPath();
		File fileto = new File(destPath);
		try {
			// Opening through hotornot may create the database file. Any error is ignored so the
			// size check below still runs.
			hotornot h = new hotornot(getApplicationContext());
			h.open();
			h.close();
		} catch (Exception O) {

		}

		// A file under 100000 bytes is treated as not the bundled one and deleted. For example, a
		// 20 KB file from the open above is removed, exists becomes false, and the asset is copied
		// in.
		if (fileto.length() < 100000)
			fileto.delete();

		boolean exists = true;

		File MyFile = new File(destPath);
		exists = MyFile.exists();
		// Create Database
		try {
			if (!exists) {
				File f = new File(destPath);
				// check if the file exists
				if (f.exists())
					return;
				else {
					InputStream in = getAssets().open("SystemIO");
					OutputStream out = new FileOutputStream(destPath);
					// Copy the bits from input stream to output stream
					byte[] buf = new byte[1024];
					int len;
					while ((len = in.read(buf)) > 0) {
						out.write(buf, 0, len);
					}
					// Streams are closed only on the success path. File and IO errors are caught
					// and ignored, so setup never fails onCreate.
					in.close();
					out.close();
				}
			}
		} catch (FileNotFoundException e) {

		} catch (IOException e) {

		}
	}

	private void setupJazziness() {

		vp = (ViewPager) findViewById(R.id.jazzy_pager);
		vp.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
		// Bind the indicator to the pager
		CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		mIndicator.setViewPager(vp);
		mIndicator.notifyDataSetChanged();
		// Restores the page saved under "Citem", which this class reads but does not write; it
		// defaults to the first page.
		vp.setCurrentItem(prefs.getInt("Citem", 0));
	}

	private class MyPagerAdapter extends FragmentPagerAdapter {

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int pos) {

			Fragment fragment;
			// Positions are zero-based, so pos + 1 maps 0 to Level1 through 12 to Level13. The
			// default branch covers only positions outside 0..12.
			switch (pos + 1) {

			case 1:
				fragment = new Level1();
				break;
			case 2:
				fragment = new Level2();
				break;
			case 3:
				fragment = new Level3();
				break;
			case 4:
				fragment = new Level4();
				break;
			case 5:
				fragment = new Level5();
				break;
			case 6:
				fragment = new Level6();
				break;
			case 7:
				fragment = new Level7();
				break;
			case 8:
				fragment = new Level8();
				break;
			case 9:
				fragment = new Level9();
				break;
			case 10:
				fragment = new Level10();
				break;
			case 11:
				fragment = new Level11();
				break;
			case 12:
				fragment = new Level12();
				break;
			case 13:
				fragment = new Level13();
				break;

			default:
				fragment = new Level1();
				break;
			}

			return fragment;
		}
		
		/**
		 * Must match the thirteen cases in getItem; a larger count would show Level1 again from
		 * the default branch.
		 */
		public int getCount() {
			return 13;
		}

	}
	


}
