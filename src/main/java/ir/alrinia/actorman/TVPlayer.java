/*
 * Runs one round of a letter-guessing puzzle: the entry chosen by the "item" intent extra supplies
 * a hidden answer, its full text and its images. The player taps letter buttons to fill a row of
 * slots, and tapping a slot clears it again. After every letter or hint, CheckFinal compares the
 * slots with the answer. A match shows the result layout and writes progress and coins to the
 * "data" SharedPreferences. The help panel spends coins to reveal one letter (8) or the whole
 * answer (32), and back or the result circle returns to MainActivity with a Win extra.
 */
package ir.alrinia.actorman;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nineoldandroids.animation.ObjectAnimator;

import java.util.List;
import java.util.Random;

/**
 * Serves as the click listener for every letter button, answer slot, panel circle and pay label,
 * and routes them all through one onClick.
 */
public class TVPlayer extends Activity implements View.OnClickListener {
	View e1Click, e2Click;
	TextView e1, e2, ee1, ee2, StarsNum,StarsGift;
	TextView MyHelpStar;
	Button zad1;
	int LayoutFragment;
	View HelpLayout, AddLayout, add, help, addClick, helpClick;
	/**
	 * Sent to MainActivity as the "Win" extra; only CheckFinal sets it to 1, so revealing the
	 * answer through FinishGift leaves it 0.
	 */
	int WinOrNot = 0;
	/**
	 * Text of an empty answer slot; SetNewCharacter, ShowAchar and the slot-clearing path all find
	 * free slots by comparing with this value.
	 */
	private static String dote = ".";
	/**
	 * Reshaped answer built in GetQuestion, which CheckFinal compares against the joined slot
	 * texts and ShowAchar takes hint letters from.
	 */
	String finalAnswer = "";
	private Button btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn10,
			btn11, btn12;
	private Button btn13, btn14, btn15, btn16, btn17, btn20, btn21, btn22;
	private Button btn23, btn24, btn25, btn26, btn27, btn28, btn29, btn30;
	private Button btn31, btn32, btn34, btn35;
	Button btn_alf;
	RoundedImageView pic, finalPic;
	/**
	 * Screen width in pixels, and the letter-button width derived from it in creatbutton.
	 */
	private int width, w1;
	Vibrator vibe;
	/**
	 * Answer sets the slot count and the expected letters; OKAnswer is the full text shown on the
	 * result layout.
	 */
	String Answer, OKAnswer;
	/**
	 * One TextView per answer letter, created in creattext; each has view id 5005 plus its index.
	 */
	TextView[] textViewArray;
	int Show_Flag = 0;
	Typeface face, fontADAD;
	SharedPreferences prefs;
	SharedPreferences.Editor e;
	public String txt = "";
	/**
	 * True while neither the help panel nor the add panel is open; onBackPressed uses it to choose
	 * between closing a panel and leaving the screen.
	 */
	Boolean TrueHelp = true;
	View ResultLayout;
	/**
	 * Id of the current entry; it is compared with the stored "id" so progress and the coin reward
	 * are saved only the first time a new entry is solved.
	 */
	int ID;
	/**
	 * Preferences key for the coin balance, which is read with a default of 250.
	 */
	private static String Money = "my_money";
	/**
	 * Stars caches the balance from the last updateStars call; textViewCount is the answer length;
	 * Selected is the 1-based "item" extra, used to load images.
	 */
	int Stars , textViewCount,Selected;
	LinearLayout showhide;
	View Circle;
	TableLayout tbl;
	TextView Pay1 , Pay2 , Pay3;
	private List<Contact> list;
	String newChar;

	@Override
	public void onBackPressed() {
		if (TrueHelp) {
			FinishThis();
		} else {

			// Shrinks both circle views back to normal size so a panel opened with a 2000x scale
			// is undone whichever one was open.
			ObjectAnimator.ofFloat(help, "scaleX", 1).setDuration(400).start();
			ObjectAnimator.ofFloat(help, "scaleY", 1).setDuration(400).start();
			ObjectAnimator.ofFloat(add, "scaleX", 1).setDuration(400).start();
			ObjectAnimator.ofFloat(add, "scaleY", 1).setDuration(400).start();
			HelpLayout.setVisibility(View.GONE);
			AddLayout.setVisibility(View.GONE);
			addClick.setVisibility(View.VISIBLE);
			helpClick.setVisibility(View.VISIBLE);
			TrueHelp = true;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The order matters: GetQuestion fills Selected, textViewCount and OKAnswer, and width is
		// set before creatbutton divides it; the later builders read all of these.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		vibe = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		prefs = getSharedPreferences("data", MODE_PRIVATE);
		e = prefs.edit();
		// Runs before the layout builders because they size the slot row and pick images from the
		// values it loads.
		GetQuestion();
		Point size = new Point();
		getWindowManager().getDefaultDisplay().getSize(size);
		width = size.x;

		face = Typeface.createFromAsset(getAssets(),
				"font/DroidNaskh-Regular.ttf");
		fontADAD = Typeface.createFromAsset(getAssets(), "font/belham.TTF");

		// Fonts are created above because every builder applies them.
		creatbutton();
		creattext();
		creatcomplate();
		updateStars();

	}

	/**
	 * Looks up the coin and pay labels, applies the font, and reloads Stars from preferences;
	 * click handlers call it again to refresh the cached balance after a spend.
	 */
	private void updateStars() {

		StarsNum = (TextView) findViewById(R.id.stars_num);
		StarsNum.setTypeface(fontADAD);
		StarsGift = (TextView) findViewById(R.id.gift_star);
		StarsGift.setTypeface(fontADAD);
		Pay1 = (TextView) findViewById(R.id.pay1);
		Pay1.setTypeface(fontADAD);
		Pay2 = (TextView) findViewById(R.id.pay2);
		Pay2.setTypeface(fontADAD);
		Pay3 = (TextView) findViewById(R.id.pay3);
		Pay3.setTypeface(fontADAD);
		// With no stored balance yet, the player starts with 250 coins.
		Stars = prefs.getInt(Money, 250);
		StarsNum.setText((PersianReshape.reshape("تعداد سکه های شما :  " + Stars)));
		StarsGift.setText((PersianReshape.reshape("+ 2 اعتبار")));
		
		Pay1.setText((PersianReshape.reshape(" ")));
		Pay2.setText((PersianReshape.reshape(" ")));
		Pay3.setText((PersianReshape.reshape(" ")));
		
		// The pay labels send their clicks to onClick, which opens HighPay.
		Pay1.setOnClickListener(this);
		Pay2.setOnClickListener(this);
		Pay3.setOnClickListener(this);

	}

	/**
	 * Returns to MainActivity and reports whether the word was solved.
	 */
	private void FinishThis() {
		Intent show = new Intent(this, MainActivity.class);
		// CLEAR_TOP brings an existing MainActivity forward and clears the activities above it in
		// the task instead of stacking a new one.
		show.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		show.putExtra("Win", WinOrNot);
		startActivity(show);
		finish();
		overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
	}

	/**
	 * Plays one of five clap clips, chosen at random.
	 */
	private void playAlarm() {
		MediaPlayer mp = null;

		// nextInt(5) yields 0 to 4, so each case below is reachable and mp is null only when
		// MediaPlayer.create fails.
		int value = new Random().nextInt(5);
		switch (value) {
		case 0:
			mp = MediaPlayer.create(this, R.raw.claps1);

			break;
		case 1:
			mp = MediaPlayer.create(this, R.raw.claps2);

			break;
		case 2:
			mp = MediaPlayer.create(this, R.raw.claps3);

			break;
		case 3:
			mp = MediaPlayer.create(this, R.raw.claps4);

			break;
		case 4:
			mp = MediaPlayer.create(this, R.raw.claps5);

			break;
		}
		// MediaPlayer.create returns null when the resource cannot be prepared, so there is
		// nothing to play.
		if (mp == null)
			return;
		mp.start();
		// Each call creates a new player, so releasing it on completion keeps repeated wins from
		// holding on to players.
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
	}

	/**
	 * Short click sound played by OFFanim when a letter lands in a slot; the player is created per
	 * call and releases itself when playback completes.
	 */
	private void playTik() {
		MediaPlayer mp = MediaPlayer.create(this, R.raw.lick);
		if (mp == null)
			return;
		// A failed start releases the player at once and skips playback.
		try {
			mp.start();
		} catch (Exception e) {
			mp.release();
			return;
		} finally {
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
		}

	}

	private void playCorrect() {
		MediaPlayer mp = MediaPlayer.create(this, R.raw.correct);
		if (mp == null)
			return;
		try {
			mp.start();
		} catch (Exception e) {
			mp.release();
			return;
		} finally {
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
		}

	}
	/**
	 * Prepares the hidden result layout: the full answer text, the entry's final image, and the
	 * Circle view whose click leaves the screen.
	 */
	private void creatcomplate() {

		finalPic = (RoundedImageView) findViewById(R.id.final_image);
		TextView complate = (TextView) findViewById(R.id.complate_text);
		Circle = findViewById(R.id.circle);
		Circle.setOnClickListener(this);
		ResultLayout = findViewById(R.id.result);
		complate.setText(PersianReshape.reshape(OKAnswer));
		complate.setTypeface(face);
		// Selected is the 1-based item number loaded by GetQuestion, so this must run after it.
		Bitmap IMG = GETbitmap.get(getApplicationContext(), Selected);
		finalPic.setImageBitmap(IMG);

	}

	/**
	 * Loads all entries through hotornot and picks the one given by the 1-based "item" extra.
	 */
	private void GetQuestion() {
		hotornot H = new hotornot(getApplicationContext());
		H.open();

		list = H.getdata();
		H.close();

		// With an empty list nothing is read from the intent and textViewCount stays 0, so no
		// slots are built and the loop below does nothing.
		if (list.size() > 0) {
			int n;
			Bundle bundle = getIntent().getExtras();
			// The intent extra is 1-based, so the list index below subtracts one; for example item
			// 3 reads list.get(2).
			Selected = bundle.getInt("item");
			LayoutFragment = bundle.getInt("Citem");
			n = bundle.getInt("item") - 1;
			textViewCount = list.get(n).getName().length();
			Answer = list.get(n).getName();
			OKAnswer = list.get(n).getFull();
			ID = list.get(n).getId();

		}
		// Adds one answer character at a time and reshapes the growing prefix each time, so
		// finalAnswer holds the reshaped form of the whole answer.
		for (int i = 0; i < textViewCount; i++)
			finalAnswer = (PersianReshape.reshape(finalAnswer + Answer.charAt(i)));

	}

	/**
	 * Binds every letter button to this listener with the Naskh font and a width of one eighth of
	 * the screen, then wires the help and add circles and the two hint views.
	 */
	private void creatbutton() {
		// One eighth of the width minus 2 pixels; on a 720-pixel-wide screen each button is 88
		// pixels wide.
		w1 = (width / 8) - 2;
		btn1 = (Button) findViewById(R.id.zad);
		btn1.setOnClickListener(this);
		btn1.setTypeface(face);

		btn2 = (Button) findViewById(R.id.sad);
		btn2.setOnClickListener(this);
		btn2.setTypeface(face);
		btn2.setWidth(w1);

		btn3 = (Button) findViewById(R.id.se);
		btn3.setOnClickListener(this);
		btn3.setTypeface(face);
		btn3.setWidth(w1);

		btn4 = (Button) findViewById(R.id.ghaf);
		btn4.setOnClickListener(this);
		btn4.setTypeface(face);
		btn4.setWidth(w1);

		btn5 = (Button) findViewById(R.id.faf);
		btn5.setOnClickListener(this);
		btn5.setTypeface(face);
		btn5.setWidth(w1);

		btn6 = (Button) findViewById(R.id.khain);
		btn6.setOnClickListener(this);
		btn6.setTypeface(face);
		btn6.setWidth(w1);

		btn7 = (Button) findViewById(R.id.e);
		btn7.setOnClickListener(this);
		btn7.setTypeface(face);
		btn7.setWidth(w1);

		btn8 = (Button) findViewById(R.id.ech);
		btn8.setOnClickListener(this);
		btn8.setTypeface(face);

		btn9 = (Button) findViewById(R.id.khe);
		btn9.setOnClickListener(this);
		btn9.setTypeface(face);
		btn9.setWidth(w1);

		btn10 = (Button) findViewById(R.id.he);
		btn10.setOnClickListener(this);
		btn10.setTypeface(face);
		btn10.setWidth(w1);

		btn11 = (Button) findViewById(R.id.jim);
		btn11.setOnClickListener(this);
		btn11.setTypeface(face);
		btn11.setWidth(w1);

		btn12 = (Button) findViewById(R.id.che);
		btn12.setOnClickListener(this);
		btn12.setTypeface(face);
		btn12.setWidth(w1);

		btn14 = (Button) findViewById(R.id.sh);
		btn14.setOnClickListener(this);
		btn14.setTypeface(face);
		btn14.setWidth(w1);

		btn15 = (Button) findViewById(R.id.s);
		btn15.setOnClickListener(this);
		btn15.setTypeface(face);
		btn15.setWidth(w1);

		btn16 = (Button) findViewById(R.id.ey);
		btn16.setOnClickListener(this);
		btn16.setTypeface(face);
		btn16.setWidth(w1);

		btn13 = (Button) findViewById(R.id.pe);
		btn13.setOnClickListener(this);
		btn13.setTypeface(face);
		btn13.setWidth(w1);

		btn17 = (Button) findViewById(R.id.b);
		btn17.setOnClickListener(this);
		btn17.setTypeface(face);
		btn17.setWidth(w1);

		btn20 = (Button) findViewById(R.id.l);
		btn20.setOnClickListener(this);
		btn20.setTypeface(face);
		btn20.setWidth(w1);

		btn21 = (Button) findViewById(R.id.a);
		btn21.setOnClickListener(this);
		btn21.setTypeface(face);
		btn21.setWidth(w1);

		btn22 = (Button) findViewById(R.id.t);
		btn22.setOnClickListener(this);
		btn22.setTypeface(face);
		btn22.setWidth(w1);

		btn23 = (Button) findViewById(R.id.n);
		btn23.setOnClickListener(this);
		btn23.setTypeface(face);
		btn23.setWidth(w1);

		btn24 = (Button) findViewById(R.id.m);
		btn24.setOnClickListener(this);
		btn24.setTypeface(face);
		btn24.setWidth(w1);

		btn25 = (Button) findViewById(R.id.k);
		btn25.setOnClickListener(this);
		btn25.setTypeface(face);
		btn25.setWidth(w1);

		btn26 = (Button) findViewById(R.id.g);
		btn26.setOnClickListener(this);
		btn26.setTypeface(face);
		btn26.setWidth(w1);

		btn27 = (Button) findViewById(R.id.z);
		btn27.setOnClickListener(this);
		btn27.setTypeface(face);
		btn27.setWidth(w1);

		btn28 = (Button) findViewById(R.id.ta);
		btn28.setOnClickListener(this);
		btn28.setTypeface(face);
		btn28.setWidth(w1);

		btn29 = (Button) findViewById(R.id.zd);
		btn29.setOnClickListener(this);
		btn29.setTypeface(face);
		btn29.setWidth(w1);

		btn30 = (Button) findViewById(R.id.r);
		btn30.setOnClickListener(this);
		btn30.setTypeface(face);
		btn30.setWidth(w1);

		btn31 = (Button) findViewById(R.id.dz);
		btn31.setOnClickListener(this);
		btn31.setTypeface(face);
		btn31.setWidth(w1);

		btn32 = (Button) findViewById(R.id.d);
		btn32.setOnClickListener(this);
		btn32.setTypeface(face);
		btn32.setWidth(w1);

		btn34 = (Button) findViewById(R.id.v);
		btn34.setOnClickListener(this);
		btn34.setTypeface(face);
		btn34.setWidth(w1);

		btn35 = (Button) findViewById(R.id.je);
		btn35.setOnClickListener(this);
		btn35.setTypeface(face);
		btn35.setWidth(w1);

		btn1.setWidth(w1);

		pic = (RoundedImageView) findViewById(R.id.riv);
		// Loads the question image for the selected item; it is shown on pic at the end of this
		// method.
		Bitmap icon = GETbitmap.getOrginal(getApplicationContext(), Selected);

		e1Click = findViewById(R.id.e1_click);
		e2Click = findViewById(R.id.e2_click);

		e1 = (TextView) findViewById(R.id.e1);
		e1.setTypeface(fontADAD);
		// These labels show the hint prices that onClick charges: 8 coins for one letter and 32
		// for the full answer.
		e1.setText("8");

		e2 = (TextView) findViewById(R.id.e2);
		e2.setTypeface(fontADAD);
		e2.setText("32");

		ee1 = (TextView) findViewById(R.id.ee1);
		ee1.setTypeface(fontADAD);
		ee1.setText("  ");

		ee2 = (TextView) findViewById(R.id.ee2);
		ee2.setTypeface(fontADAD);
		ee2.setText("  ");
		add = findViewById(R.id.view1);
		help = findViewById(R.id.view2);

		HelpLayout = findViewById(R.id.my_help);
		AddLayout = findViewById(R.id.my_add);

		addClick = findViewById(R.id.add_circle);
		helpClick = findViewById(R.id.help_circle);

		addClick.setOnClickListener(this);
		helpClick.setOnClickListener(this);
		add.setOnClickListener(this);
		help.setOnClickListener(this);
		e1Click.setOnClickListener(this);
		e2Click.setOnClickListener(this);

		pic.setImageBitmap(icon);
	}

	/**
	 * Builds one round 30dp slot per answer letter, each starting as an empty dot.
	 */
	private void creattext() {

		LinearLayout layout = (LinearLayout) findViewById(R.id.info);
		LinearLayout layout2 = (LinearLayout) findViewById(R.id.info2);
		LinearLayout layout3 = (LinearLayout) findViewById(R.id.info3);
		// The array is sized from textViewCount, so GetQuestion must have run first.
		textViewArray = new TextView[textViewCount];

		for (int i = 0; i < textViewCount; i++) {
			textViewArray[i] = new TextView(this);
			textViewArray[i].setText(dote);
			// The id is 5005 plus the index, which lets onClick map a tapped slot back to its
			// array index.
			textViewArray[i].setId(5005 + i);

			textViewArray[i].setOnClickListener(this);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					getPx(30), getPx(30));

			params.setMargins(getPx(4), 0, getPx(4), 0);
			textViewArray[i].setLayoutParams(params);
			textViewArray[i].setPadding(5, 0, 5, 0);
			textViewArray[i].setGravity(Gravity.CENTER);
			textViewArray[i].setTextSize(14);
			textViewArray[i].setTypeface(face);
			textViewArray[i].setBackgroundDrawable(getResources().getDrawable(
					R.drawable.circle));
			textViewArray[i].setTextColor(getResources().getColor(R.color.Black));

			// Slots wrap eight per row: indices 0 to 7 go to the first row, 8 to 15 to the second,
			// and the rest to the third.
			if (i < 8) {
				layout.addView(textViewArray[i]);
			} else {
				if (i < 16) {
					layout2.addView(textViewArray[i]);
				} else {

					layout3.addView(textViewArray[i]);
				}
			}

		}

	}

	// dimensionDp: The dimension in DP

	public int getPx(int dimensionDp) {
		// Adds 0.5 before truncating so the result rounds to the nearest pixel; at density 1.5,
		// 30dp becomes 45.0 + 0.5 = 45.5, which truncates to 45.
		float density = getResources().getDisplayMetrics().density;
		return (int) (dimensionDp * density + 0.5f);
	}

	/**
	 * Handles every click on the screen: slot taps are matched by id first, then the switch
	 * handles letter buttons, panel circles, hint views and pay labels.
	 */
	public void onClick(View v) {
		// A tapped slot gives its letter back: matching buttons animate back to full size and the
		// slot is emptied.
		for (int i = 0; i < textViewCount; i++) {
			if (i + 5005 == v.getId()) {

				FindButton(textViewArray[i].getText().toString());
				textViewArray[i].setText(dote);
				playCorrect();

			}

		}
		// A slot tap matches no case here because slot ids come from 5005 plus the index.
		switch (v.getId()) {

		// Tapping the expanded add view collapses it, shows the help circle again and refreshes
		// the coin labels.
		case R.id.view1:
			ObjectAnimator.ofFloat(add, "scaleX", 1).setDuration(400).start();
			ObjectAnimator.ofFloat(add, "scaleY", 1).setDuration(400).start();
			AddLayout.setVisibility(View.GONE);
			helpClick.setVisibility(View.VISIBLE);
			TrueHelp = true;
			updateStars();

			break;
			// Each pay label opens HighPay only when CNS.Check returns true; otherwise it shows a
			// short error toast.
			case R.id.pay1:
				if (CNS.Check(getApplicationContext())) {

				startActivity(new Intent(getApplicationContext(), HighPay.class));
				} else {
					Toast.makeText(
							getApplicationContext(),
							PersianReshape.reshape("خطا در اتصال به اینترنت"),
							Toast.LENGTH_SHORT).show();
				}
				break;
				case R.id.pay2:
					if (CNS.Check(getApplicationContext())) {

					startActivity(new Intent(getApplicationContext(), HighPay.class));
					} else {
						Toast.makeText(
								getApplicationContext(),
								PersianReshape.reshape("خطا در اتصال به اینترنت"),
								Toast.LENGTH_SHORT).show();
					}
					break;
					case R.id.pay3:
						if (CNS.Check(getApplicationContext())) {

						startActivity(new Intent(getApplicationContext(), HighPay.class));
						} else {
							Toast.makeText(
									getApplicationContext(),
									PersianReshape.reshape("خطا در اتصال به اینترنت"),
									Toast.LENGTH_SHORT).show();
						}
						break;
			

		// Each letter case reads its character from string resources and places it in the next
		// free slot.
		case R.id.zad:

			newChar = getResources().getString(R.string.zad);
			// The button animates only when a free slot took the letter; with every slot filled,
			// the tap changes nothing.
			if (SetNewCharacter(newChar)) {
				OFFanim(btn1);
			}
			// Runs after every letter tap, so the word is checked as soon as the last slot is
			// filled.
			CheckFinal();
			break;

		case R.id.sad:
			newChar = getResources().getString(R.string.sad);

			if (SetNewCharacter(newChar)) {
				OFFanim(btn2);
			}
			CheckFinal();

			break;
		case R.id.se:
			newChar = getResources().getString(R.string.se);
			if (SetNewCharacter(newChar)) {
				OFFanim(btn3);
			}
			CheckFinal();

			break;
		case R.id.ghaf:

			newChar = getResources().getString(R.string.ghaf);
			if (SetNewCharacter(newChar)) {
				OFFanim(btn4);
			}
			CheckFinal();

			break;
		case R.id.faf:
			newChar = getResources().getString(R.string.faf);

			if (SetNewCharacter(newChar)) {
				OFFanim(btn5);
			}
			CheckFinal();

			break;
		case R.id.khain:

			newChar = getResources().getString(R.string.khain);
			if (SetNewCharacter(newChar)) {
				OFFanim(btn6);
			}
			CheckFinal();

			break;
		case R.id.e:

			newChar = getResources().getString(R.string.e);
			if (SetNewCharacter(newChar)) {
				OFFanim(btn7);
			}
			CheckFinal();

			break;
		case R.id.ech:
			newChar = getResources().getString(R.string.ech);

			if (SetNewCharacter(newChar)) {
				OFFanim(btn8);
			}
			CheckFinal();

			break;
		case R.id.che:
			newChar = getResources().getString(R.string.che);

			if (SetNewCharacter(newChar)) {
				OFFanim(btn12);
			}
			CheckFinal();

			break;
		case R.id.khe:
			newChar = getResources().getString(R.string.khe);

			if (SetNewCharacter(newChar)) {
				OFFanim(btn9);
			}
			CheckFinal();

			break;
		case R.id.he:
			newChar = getResources().getString(R.string.he);

			if (SetNewCharacter(newChar)) {
				OFFanim(btn10);
			}
			CheckFinal();

			break;
		case R.id.jim:
			newChar = getResources().getString(R.string.jim);

			if (SetNewCharacter(newChar)) {
				OFFanim(btn11);
			}
			CheckFinal();

			break;
		case R.id.sh:
			newChar = getResources().getString(R.string.sh);

			if (SetNewCharacter(newChar)) {
				OFFanim(btn14);
			}
			CheckFinal();

			break;
		case R.id.s:
			newChar = getResources().getString(R.string.s);

			if (SetNewCharacter(newChar)) {
				OFFanim(btn15);
			}
			CheckFinal();

			break;
		case R.id.ey:
			newChar = getResources().getString(R.string.ey);

			if (SetNewCharacter(newChar)) {
				OFFanim(btn16);
			}
			CheckFinal();

			break;
		case R.id.g:
			newChar = getResources().getString(R.string.g);

			if (SetNewCharacter(newChar)) {
				OFFanim(btn26);
			}
			CheckFinal();

			break;
		case R.id.pe:
			newChar = getResources().getString(R.string.pe);

			if (SetNewCharacter(newChar)) {
				OFFanim(btn13);
			}
			CheckFinal();

			break;
		case R.id.b:
			newChar = getResources().getString(R.string.b);
			if (SetNewCharacter(newChar)) {
				OFFanim(btn17);
			}
			CheckFinal();

			break;
		case R.id.l:
			newChar = getResources().getString(R.string.l);
			if (SetNewCharacter(newChar)) {
				OFFanim(btn20);
			}
			CheckFinal();

			break;

		case R.id.a:
			newChar = getResources().getString(R.string.a);
			if (SetNewCharacter(newChar)) {
				OFFanim(btn21);
			}
			CheckFinal();

			break;
		case R.id.t:
			newChar = getResources().getString(R.string.t);
			if (SetNewCharacter(newChar)) {
				OFFanim(btn22);
			}
			CheckFinal();

			break;

		case R.id.n:
			newChar = getResources().getString(R.string.n);
			if (SetNewCharacter(newChar)) {
				OFFanim(btn23);
			}
			CheckFinal();

			break;
		case R.id.m:
			newChar = getResources().getString(R.string.m);
			if (SetNewCharacter(newChar)) {
				OFFanim(btn24);
			}
			CheckFinal();

			break;

		case R.id.k:
			newChar = getResources().getString(R.string.k);
			if (SetNewCharacter(newChar)) {
				OFFanim(btn25);
			}
			CheckFinal();

			break;
		case R.id.z:
			newChar = getResources().getString(R.string.z);
			if (SetNewCharacter(newChar)) {
				OFFanim(btn27);
			}
			CheckFinal();

			break;

		case R.id.ta:
			newChar = getResources().getString(R.string.ta);
			if (SetNewCharacter(newChar)) {
				OFFanim(btn28);
			}
			CheckFinal();

			break;
		case R.id.zd:
			newChar = getResources().getString(R.string.zd);
			if (SetNewCharacter(newChar)) {
				OFFanim(btn29);
			}
			CheckFinal();

			break;

		case R.id.r:
			newChar = getResources().getString(R.string.r);
			if (SetNewCharacter(newChar)) {
				OFFanim(btn30);
			}
			CheckFinal();

			break;
		case R.id.dz:
			newChar = getResources().getString(R.string.dz);
			if (SetNewCharacter(newChar)) {
				OFFanim(btn31);
			}
			CheckFinal();

			break;

		case R.id.d:
			newChar = getResources().getString(R.string.d);
			if (SetNewCharacter(newChar)) {
				OFFanim(btn32);
			}
			CheckFinal();

			break;
		case R.id.v:
			newChar = getResources().getString(R.string.v);
			if (SetNewCharacter(newChar)) {
				OFFanim(btn34);
			}
			CheckFinal();

			break;

		case R.id.je:
			newChar = getResources().getString(R.string.je);
			if (SetNewCharacter(newChar)) {
				OFFanim(btn35);
			}
			CheckFinal();

			break;
		case R.id.circle:

			FinishThis();
			break;
		// Scaling the circle to 2000 makes it fill the screen behind the add panel, which fades in
		// over 400 ms.
		case R.id.add_circle:
			ObjectAnimator.ofFloat(add, "scaleX", 2000).setDuration(400)
					.start();
			ObjectAnimator.ofFloat(add, "scaleY", 2000).setDuration(400)
					.start();
			AddLayout.setVisibility(View.VISIBLE);
			helpClick.setVisibility(View.GONE);
			ObjectAnimator.ofFloat(AddLayout, "alpha", 0f, 0.01f, 1f)
					.setDuration(400).start();
			// Marks a panel as open so back collapses it instead of leaving.
			TrueHelp = false;

			break;
		// Opens the help panel the same way; unlike the add panel, it leaves the add circle
		// visible.
		case R.id.help_circle:
			ObjectAnimator.ofFloat(help, "scaleX", 2000).setDuration(400)
					.start();
			ObjectAnimator.ofFloat(help, "scaleY", 2000).setDuration(400)
					.start();
			HelpLayout.setVisibility(View.VISIBLE);
			ObjectAnimator.ofFloat(HelpLayout, "alpha", 0f, 0.01f, 1f)
					.setDuration(400).start();
			TrueHelp = false;
			break;
		case R.id.view2:

			ObjectAnimator.ofFloat(help, "scaleX", 1).setDuration(400).start();
			ObjectAnimator.ofFloat(help, "scaleY", 1).setDuration(400).start();
			HelpLayout.setVisibility(View.GONE);
			TrueHelp = true;
			break;
		// Reveal-one-letter hint, priced at 8 coins.
		case R.id.e1_click:

			// Reloads the balance from preferences so the check and the charge use the stored
			// value.
			updateStars();
			// Greater than 7 means at least 8 coins; for example, a balance of 8 passes and ends
			// at 0.
			if (Stars > 7) {
				ObjectAnimator.ofFloat(help, "scaleX", 1).setDuration(400)
						.start();
				ObjectAnimator.ofFloat(help, "scaleY", 1).setDuration(400)
						.start();
				HelpLayout.setVisibility(View.GONE);
				// Coins are charged only if a slot was actually revealed; with every slot already
				// filled, nothing is spent.
				Boolean checkE1 = ShowAchar();
				if (checkE1) {
					e.putInt(Money, Stars - 8);
					e.commit();
					updateStars();
					CheckFinal();
				}

			} else {
				Toast.makeText(getApplicationContext(), "اعتبارتون کمه !",
						Toast.LENGTH_SHORT).show();
			}

			break;
		// Reveal-whole-answer hint, priced at 32 coins; it relies on Stars as cached by the last
		// updateStars call.
		case R.id.e2_click:
			// Greater than 31 means at least 32 coins.
			if (Stars > 31) {
				ObjectAnimator.ofFloat(help, "scaleX", 1).setDuration(400)
						.start();
				ObjectAnimator.ofFloat(help, "scaleY", 1).setDuration(400)
						.start();
				HelpLayout.setVisibility(View.GONE);
				// Shows the result and saves progress like a solve, but without the 2-coin reward
				// or setting WinOrNot.
				FinishGift();
				updateStars();
				// Stars was refreshed by the line above, so the charge is taken from the balance
				// as stored after FinishGift.
				e.putInt(Money, Stars - 32);
				e.commit();
				updateStars();

			} else {
				Toast.makeText(getApplicationContext(), "اعتبارتون کمه !",
						Toast.LENGTH_SHORT).show();
			}

			break;
		}

	}

	/**
	 * Shows the result screen after a bought reveal: the circle grows over one second while the
	 * result fades in over 1.2 seconds.
	 */
	private void FinishGift() {
		ResultLayout.setVisibility(View.VISIBLE);
		addClick.setVisibility(View.GONE);
		helpClick.setVisibility(View.GONE);
		ObjectAnimator.ofFloat(Circle, "scaleX", 2000).setDuration(1000)
				.start();
		ObjectAnimator.ofFloat(Circle, "scaleY", 2000).setDuration(1000)
				.start();
		ObjectAnimator.ofFloat(ResultLayout, "alpha", 0f, 0.01f, 1f)
				.setDuration(1200).start();
		// The stored "id" defaults to 1 and acts as the next entry to unlock.
		int corrunt = prefs.getInt("id", 1);
		playAlarm();
		// Progress moves forward only; with a stored id of 5, solving ID 4 gives 5 > 5, which is
		// false, so nothing is saved, while ID 5 stores 6.
		if (ID + 1 > corrunt) {
			e.putInt("id", ID + 1);
			e.putInt("Citem", LayoutFragment);

			e.commit();

		}

	}

	/**
	 * Reveals the correct letter in the first empty slot, scanning from the last slot backward,
	 * and reports whether a slot was filled.
	 */
	private Boolean ShowAchar() {
		for (int i = 0; i < textViewCount; i++) {
			// Loop step i looks at slot textViewCount-(i+1); with 4 slots, i=0 checks slot 3 and
			// i=3 checks slot 0.
			String T = textViewArray[textViewCount - (i + 1)].getText()
					.toString();
			if (T.equals(dote)) {
				// Slot index n-1-i holds answer character i, the same reversed order that
				// SetNewCharacter fills and CheckFinal reads.
				String replace = String.valueOf(finalAnswer.charAt(i));
				textViewArray[textViewCount - (i + 1)]
						.setText((PersianReshape.reshape(replace)));
				return true;

			}
		}
		return false;

	}

	/**
	 * Joins the slot texts from the last slot to the first and, when they equal finalAnswer, shows
	 * the result and rewards the first solve.
	 */
	private void CheckFinal() {
		String a = "";
		// Reading from high index to low matches the fill order; for a 3-letter answer the text is
		// slot 2 + slot 1 + slot 0, which is answer letters 0, 1 and 2.
		for (int i = textViewCount - 1; i > -1; i--) {
			String str = textViewArray[i].getText().toString();

			a = a + str;

		}

		// While any slot still shows the dot, the joined text differs from finalAnswer and nothing
		// happens.
		if (a.equals(finalAnswer)) {
			WinOrNot = 1;
			ResultLayout.setVisibility(View.VISIBLE);
			addClick.setVisibility(View.GONE);
			helpClick.setVisibility(View.GONE);
			ObjectAnimator.ofFloat(Circle, "scaleX", 2000).setDuration(1000)
					.start();
			ObjectAnimator.ofFloat(Circle, "scaleY", 2000).setDuration(1000)
					.start();
			ObjectAnimator.ofFloat(ResultLayout, "alpha", 0f, 0.01f, 1f)
					.setDuration(1200).start();
			// Same forward-only progress rule as FinishGift, so replaying an already solved entry
			// shows the result but gives no coins.
			int corrunt = prefs.getInt("id", 1);
			playAlarm();
			// Saves the new unlocked id, the layout item and the balance plus 2 coins, based on
			// Stars as last loaded by updateStars, in one commit, then shows the gift label.
			if (ID + 1 > corrunt) {
				e.putInt("id", ID + 1);
				e.putInt("Citem", LayoutFragment);
				e.putInt(Money, Stars + 2);
				e.commit();

				StarsGift.setVisibility(View.VISIBLE);

			}

		}
	}

	/**
	 * Feedback for a letter placed in a slot: the button squeezes to 0.6 and back over 500 ms,
	 * vibrates for 10 ms and plays the click sound.
	 */
	private void OFFanim(Button MY) {

		ObjectAnimator.ofFloat(MY, "scaleY", 1f, 0.6f, 1f).setDuration(500)
				.start();
		ObjectAnimator.ofFloat(MY, "scaleX", 1f, 0.6f, 1f).setDuration(500)
				.start();
		vibe.vibrate(10);
		playTik();
	}

	/**
	 * Feedback when a slot is cleared: the button animates to full scale and vibrates for 12 ms.
	 */
	private void ONanim(Button MY) {
		ObjectAnimator.ofFloat(MY, "scaleY", 1).setDuration(400).start();
		ObjectAnimator.ofFloat(MY, "scaleX", 1).setDuration(400).start();
		vibe.vibrate(12);

	}

	/**
	 * Animates back every letter button whose reshaped label equals the text of the cleared slot;
	 * it checks each button in turn, so it does not stop at the first match.
	 */
	private void FindButton(String text) {
		if ((PersianReshape.reshape(btn1.getText().toString())).equals(text)) {
			ONanim(btn1);

		}
		if ((PersianReshape.reshape(btn2.getText().toString())).equals(text)) {
			ONanim(btn2);

		}
		if ((PersianReshape.reshape(btn3.getText().toString())).equals(text)) {
			ONanim(btn3);

		}
		if ((PersianReshape.reshape(btn4.getText().toString())).equals(text)) {
			ONanim(btn4);

		}
		if ((PersianReshape.reshape(btn5.getText().toString())).equals(text)) {
			ONanim(btn5);

		}
		if ((PersianReshape.reshape(btn6.getText().toString())).equals(text)) {
			ONanim(btn6);

		}
		if ((PersianReshape.reshape(btn7.getText().toString())).equals(text)) {
			ONanim(btn7);

		}
		if ((PersianReshape.reshape(btn8.getText().toString())).equals(text)) {
			ONanim(btn8);

		}
		if ((PersianReshape.reshape(btn9.getText().toString())).equals(text)) {
			ONanim(btn9);

		}
		if ((PersianReshape.reshape(btn10.getText().toString())).equals(text)) {
			ONanim(btn10);

		}
		if ((PersianReshape.reshape(btn11.getText().toString())).equals(text)) {
			ONanim(btn11);

		}
		if ((PersianReshape.reshape(btn12.getText().toString())).equals(text)) {
			ONanim(btn12);

		}
		if ((PersianReshape.reshape(btn13.getText().toString())).equals(text)) {
			ONanim(btn13);

		}
		if ((PersianReshape.reshape(btn14.getText().toString())).equals(text)) {
			ONanim(btn14);

		}
		if ((PersianReshape.reshape(btn15.getText().toString())).equals(text)) {
			ONanim(btn15);

		}
		if ((PersianReshape.reshape(btn16.getText().toString())).equals(text)) {
			ONanim(btn16);

		}
		if ((PersianReshape.reshape(btn17.getText().toString())).equals(text)) {
			ONanim(btn17);

		}
		if ((PersianReshape.reshape(btn22.getText().toString())).equals(text)) {
			ONanim(btn22);

		}
		if ((PersianReshape.reshape(btn20.getText().toString())).equals(text)) {
			ONanim(btn20);

		}
		if ((PersianReshape.reshape(btn21.getText().toString())).equals(text)) {
			ONanim(btn21);

		}
		if ((PersianReshape.reshape(btn23.getText().toString())).equals(text)) {
			ONanim(btn23);

		}
		if ((PersianReshape.reshape(btn24.getText().toString())).equals(text)) {
			ONanim(btn24);

		}
		if ((PersianReshape.reshape(btn25.getText().toString())).equals(text)) {
			ONanim(btn25);

		}
		if ((PersianReshape.reshape(btn26.getText().toString())).equals(text)) {
			ONanim(btn26);

		}
		if ((PersianReshape.reshape(btn27.getText().toString())).equals(text)) {
			ONanim(btn27);

		}
		if ((PersianReshape.reshape(btn28.getText().toString())).equals(text)) {
			ONanim(btn28);

		}
		if ((PersianReshape.reshape(btn29.getText().toString())).equals(text)) {
			ONanim(btn29);

		}
		if ((PersianReshape.reshape(btn30.getText().toString())).equals(text)) {
			ONanim(btn30);

		}
		if ((PersianReshape.reshape(btn31.getText().toString())).equals(text)) {
			ONanim(btn31);

		}
		if ((PersianReshape.reshape(btn32.getText().toString())).equals(text)) {
			ONanim(btn32);

		}
		if ((PersianReshape.reshape(btn34.getText().toString())).equals(text)) {
			ONanim(btn34);

		}
		if ((PersianReshape.reshape(btn35.getText().toString())).equals(text)) {
			ONanim(btn35);

		}

	}

	/**
	 * Writes the letter into the highest-index empty slot, which is the next answer position in
	 * the reversed order that CheckFinal reads.
	 */
	private boolean SetNewCharacter(String MyChar) {
		int x = textViewCount;
		while (x > 0) {
			x--;
			System.out.println(x);
			// The first slot from the end that still shows the dot takes the letter; if none does,
			// false tells onClick not to animate the button.
			if (textViewArray[x].getText().toString().equals(dote)) {
				textViewArray[x].setText(PersianReshape.reshape(MyChar));
				return true;
			}

		}
		return false;

	}

}
