/*
 * Shows a short custom toast whose text is reshaped by PersianReshape and drawn in a font loaded
 * from the app's assets.
 */
package ir.alrinia.actorman;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class TOASTMSG {
	
	Boolean show;

	/**
	 * Inflates, fills and shows the toast at once, and always returns null, so callers get no
	 * Toast handle back.
	 */
	public  Toast SHOW(Context c ,String MSGTEXT){

		LayoutInflater inflater = LayoutInflater.from(c);
		View toastRoot = inflater.inflate(R.layout.helptoast, null);
		Toast toast = new Toast(c);
		TextView textToast = (TextView) toastRoot.findViewById(R.id.toasttx);
		textToast.setText(PersianReshape.reshape(MSGTEXT));

		Typeface tf = Typeface.createFromAsset(c.getAssets(), "font/DroidNaskh-Regular.ttf");
		textToast.setTypeface(tf);

		
		toast.setView(toastRoot);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
		
		return null;	

	}
	
	
}
