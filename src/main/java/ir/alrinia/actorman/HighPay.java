package ir.alrinia.actorman;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import util.IabHelper;
import util.IabResult;
import util.Inventory;
import util.Purchase;

/**
 * Buys SKU_PREMIUM through IabHelper behind a non-cancelable loading dialog. A successful purchase
 * result adds 50 to the "my_money" balance in the "data" preferences.
 */
public class HighPay extends Activity{
	
	  // Debug tag, for logging
    static final String TAG = "tag";
   
 // (arbitrary) request code for the purchase flow
    static final int RC_REQUEST = 10010;
    
    private static String Money = "my_money";
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	
	AnimationDrawable animDrawable;
	
	boolean mIsPremium = false;
	 // The helper object
    IabHelper mHelper;
    ProgressDialog progressDialog ;
    
    // SKU of the product bought here
	static final String SKU_PREMIUM = "xx";
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run first, because the inventory listener and setOnDismissListener below both
		// dereference progressDialog.
		StartAnimDialog();
		
		 // Create the helper, passing it our context and the public key to verify signatures with
        String base64EncodedPublicKey = "YOUR_BILLING_PUBLIC_KEY";
        mHelper = new IabHelper(HighPay.this, base64EncodedPublicKey);
 
     // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d(TAG, "Query inventory finished.");
            if (result.isFailure()) {
                Log.d(TAG, "Failed to query inventory: " + result);
                Toast.makeText(getApplicationContext(), "خطا ", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
                finish();
                return;
            }
 
            Log.d(TAG, "Query inventory was successful.");
           
            // Only the premium flag is recorded here. Dismissing the dialog on the next line fires
            // the dismiss listener, which starts the purchase flow.
            mIsPremium = inventory.hasPurchase(SKU_PREMIUM);
                    progressDialog.dismiss();
            Log.d(TAG, "User is " + (mIsPremium ? "PREMIUM" : "NOT PREMIUM"));

            Log.d(TAG, "Initial inventory query finished; enabling main UI.");
        }
    };
    
    
    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener 
    = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            if (result.isFailure()) {
                Log.d(TAG, "Error purchasing: " + result);
                return;
            }  
            else {
                purchase.getSku().equals(SKU_PREMIUM);
            }
        }
    };
    
    
    
    
     // Start setup. This is asynchronous and the specified listener
     // will be called once setup completes.
     Log.d(TAG, "Starting setup.");
     mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
          public void onIabSetupFinished(IabResult result) {
               Log.d(TAG, "Setup finished.");
 
               if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    Log.d(TAG, "Problem setting up In-app Billing: " + result+
                    "  ...Oh noes, there was a problem.");
                    
               }
               
               // Get an inventory of stuff we own.
               
               mHelper.queryInventoryAsync(mGotInventoryListener);
          }
      });
     
         // The purchase flow starts whenever the loading dialog is dismissed, so the dialog acts
         // as the gate that waits for setup and the inventory query.
         progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
 			
 			@Override
 			public void onDismiss(DialogInterface dialog) {
 				// launch the purchase UI flow.
	                // We will be notified of completion via onActivityResult
 		        if (mHelper != null) {
 		        	
 		        	try {
 		        		 // Launch the purchase flow
 		        		 mHelper.launchPurchaseFlow(HighPay.this, SKU_PREMIUM, RC_REQUEST, 
 		        		 mPurchaseFinishedListener);
 		        		 
 		        	}
 		        	catch (IllegalStateException ex2) {
 		                // launchPurchaseFlow throws this when the helper cannot start a flow yet,
 		                // so the user is asked to retry instead of the activity crashing.
 		                Toast.makeText(getApplicationContext(), "Please retry in a few seconds.",
 		                        Toast.LENGTH_SHORT).show();
 		            }
 		        }				
 			}
 		});   
          
         
         
}
	
	
	private void StartAnimDialog() {
		progressDialog =ProgressDialog.show(HighPay.this, "", "");
		   progressDialog.setContentView(R.layout.loading);
		   // Non-cancelable, so the back key cannot close it; only the dismiss() calls in the
		   // inventory listener end it.
		   progressDialog.setCancelable(false);
	        ImageView iv=(ImageView) progressDialog.findViewById(R.id.loadimg);
	        Animation rotation = AnimationUtils.loadAnimation(this, R.anim.rotate);
	        iv.startAnimation(rotation);
	}
	
	

	 @Override
	    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {    
	        super.onActivityResult(requestCode, resultCode, data);
	        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
	        
	        
	        
	        // Extras are read before the helper sees the intent. A missing RESPONSE_CODE reads as
	        // 0.
	        int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
			String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
			String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
			
			Log.d("pay result", "code="+ responseCode +"   , pur: "+ purchaseData + "   , sign:  " + dataSignature);
			 
			 // The result screen and any credit are applied before the helper handles the result.
			 CalculateResponse(responseCode);
 
	        
	        // Pass on the activity result to the helper for handling
	        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
	            // not handled by the helper
	            super.onActivityResult(requestCode, resultCode, data);
	        }
	        else {
	            Log.d(TAG, "onActivityResult handled by IABUtil.");
	        }
	    }
	 
	 
	 //get pay result code to calculate 
	 private void CalculateResponse(int responseCode) {
		 setContentView(R.layout.result_pay);
		 String[] RequestTEXT = getResources().getStringArray(
				 R.array.calculateRequest);
				// The response code indexes calculateRequest directly, so that array must hold one
				// message per code, in code order.
				Toast.makeText(getApplicationContext(), RequestTEXT[responseCode], Toast.LENGTH_LONG).show();
				
				if(responseCode == 0){
					   prefs = getSharedPreferences("data", MODE_PRIVATE);
					   editor = prefs.edit();
					    // With no stored balance the default 250 applies, so the first credit
					    // stores 300.
					    int star = prefs.getInt(Money, 250);
					   editor.putInt(Money, star+50);
					   editor.commit();
				}
		
	}
	    
	 
	 
	  // We're being destroyed. It's important to dispose of the helper here!
    @Override
    public void onDestroy() {
     super.onDestroy();
 
     if (mHelper != null) 
    		mHelper.dispose();
     // Nulling the helper makes the dismiss listener's null check skip launching a flow after
     // destruction.
     mHelper = null;
    }
	 
	 
	 
	 
}
