/*
 * Lets the user pick two numbers and a speed on three sliders for a division practice screen, then
 * hands them to AlohaPractiseDivisionActivity. onCreate gives each slider a listener that rewrites
 * its label, then restores the slider positions from this class's static strings. The labels, not
 * the sliders, hold the chosen values. onClick parses the two number labels, requires the first to
 * be at least the second, and copies all three label texts into the next screen's static fields
 * before starting it. Pressing back asks for confirmation before finishing.
 */
package com.quaravia.app.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quaravia.app.R;
import com.quaravia.app.control.Toast;

public class AlohaPractiseDivisionSettingsActivity extends Activity  implements View.OnClickListener
{
	/**
	 * Saved selections that onCreate reads to restore the sliders. They default to one for both
	 * numbers and 0.3 for speed, and this class never assigns them itself.
	 */
	public static String sPassNum1="01",sPassNum2="01",sPassSpeed="0.3";
	/**
	 * The number and speed labels double as the selected values that onClick reads.
	 */
	TextView tvHomeButton,tvProfileButton,tvNum1,tvNum2,tvSpeed;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aloha_practise_division_settings);
		
		TextView tvStartButton= (TextView) findViewById(R.id.imageView1);
		tvStartButton.setOnClickListener(this);
		
		SeekBar sbNUM1 = (SeekBar)findViewById(R.id.SeekBar03);
		tvNum1=(TextView)findViewById(R.id.TextView06);
		tvNum1.setText("01");
       
		// Low values are clamped for display: progress 0 or 1 both show "01", and progress 5 shows
		// "05".
		sbNUM1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() 
        {

            int progress = 0;
            int minDigit=1;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) 
            {
                    progress = progresValue;
                    
                    if (progress <= minDigit)
                    { 
                    	
                      tvNum1.setText("0" + minDigit);
                    }
                              
                      else 
                      {
                    	  
                    		tvNum1.setText("0" + progress);
                      }
                            
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) 
            {
                	
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) 
            {
               
            }
    });
    
    SeekBar sbNum2 = (SeekBar)findViewById(R.id.SeekBar02);
	tvNum2=(TextView)findViewById(R.id.TextView04);
	tvNum2.setText("01");
    
    
    // Same clamping as the first slider, but written to the second label.
    sbNum2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() 
    {

        int progress = 0;
        int minDigit=1;
        @Override
        public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) 
        {
                progress = progresValue;
                
                if (progress <= minDigit)
                { 
                	
                  tvNum2.setText("0" + minDigit);
                }
                          
                  else 
                  {
                	  
                		tvNum2.setText("0" + progress);
                  }
                        
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) 
        {
            	
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) 
        {
           
        }
});
	SeekBar sbSpeed = (SeekBar)findViewById(R.id.SeekBar01);
	tvSpeed=(TextView)findViewById(R.id.TextView02);
	tvSpeed.setText("0.3");
      
      sbSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

          int progress = 0;
          double minSpeed=0.3;
          @Override
          public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                  progress = progresValue;
                  // Snap the slider value up to the next allowed speed step
                  double decimalProgress = progress/10.0;
                  // Progress 0 shows "0.0" rather than the minimum speed.
                  if (decimalProgress == 0.0)
                  { 
                    tvSpeed.setText("" + decimalProgress);
                   
                    
                  }
                  else if (decimalProgress <= minSpeed)
                  { 
                	  
                    // Progress 1 to 3 (0.1 to 0.3) all display 0.3.
                    tvSpeed.setText("" + minSpeed);
                    
                  }
                            
                    else if(decimalProgress>0.3 && decimalProgress<=0.5) 
                    {
                  	
                  		// Each band rounds up to its upper bound. For example, progress 4 gives
                  		// 0.4 and shows 0.5, and progress 8 gives 0.8 and shows 1.0.
                  		tvSpeed.setText("0.5");
                  		
                    }
                    else if(decimalProgress>0.5 && decimalProgress<=0.7) 
                    {
                    	
                  	  tvSpeed.setText("0.7");
                  	
                    }
                    else if(decimalProgress>0.7 && decimalProgress<=1.0) 
                    {
                    	
                  	  tvSpeed.setText("1.0");
                  	
                    }
                    else if(decimalProgress>1.0 && decimalProgress<=1.5) 
                    {
                    	
                  	  tvSpeed.setText("1.5");
                  	
                    }
                    else if(decimalProgress>1.5 && decimalProgress<=2.0) 
                    {
                    	
                  	  tvSpeed.setText("2.0");
                  	
                    }
                          
          }

          @Override
          public void onStartTrackingTouch(SeekBar seekBar) {
              	
          }

          @Override
          public void onStopTrackingTouch(SeekBar seekBar) {
             
          }
  });
	tvNum1.setText(sPassNum1);
    // Saved text such as "01" parses to 1. setProgress then fires the listener, which redraws the
    // label from that progress.
    sbNUM1.setProgress(Integer.parseInt(sPassNum1));
    
    tvNum2.setText(sPassNum2);
    sbNum2.setProgress(Integer.parseInt(sPassNum2));
    
    
    // A saved speed of "0" puts the slider at zero and labels it "none" instead of a number.
    if(sPassSpeed.equals("0"))
    {
    	sbSpeed.setProgress(0);
    	tvSpeed.setText("none");
    }
    else
    {
    
    // The saved speed becomes slider progress by scaling to tenths, so "0.5" gives 5. The label is
    // set after setProgress so that the saved string replaces whatever the listener wrote.
    sbSpeed.setProgress((int)(Float.parseFloat(sPassSpeed)*10));
    tvSpeed.setText(sPassSpeed);
    }
	}
	@Override
	public void onBackPressed()
	{
		 // Asks for confirmation before leaving. Only the Yes button finishes the activity; No
		 // just closes the dialog.
		 AlertDialog.Builder builder = new AlertDialog.Builder(this); 
			builder.setTitle("Exit");
			builder.setMessage("Are you sure you want to exit?");
			builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
			{
	            public void onClick(DialogInterface dialog, int which)
	            { 
	            	dialog.dismiss();
	            	finish();
	               
	            }

	        });
			builder.setNegativeButton("No", new DialogInterface.OnClickListener()
			{
			    @Override
			    public void onClick(DialogInterface dialog, int which)
			    {
			    	dialog.dismiss();
			    	
			    	
			    }
			});
		    AlertDialog alert = builder.create();
		    alert.show();
	}
	@Override
	public void onClick(View v) 
	{
		if(v.getId()==R.id.imageView1)
		{
			Toast toast=new Toast();
		
		// Labels are compared as integers, so "05" against "03" compares 5 with 3, and equal
		// numbers pass.
		if(Integer.parseInt(tvNum1.getText().toString())>=Integer.parseInt(tvNum2.getText().toString()))
		{
			
			// The next screen takes its values from these static fields, so they are set before
			// startActivity. The speed may be the text "none" or "0.0" as well as a step value.
			AlohaPractiseDivisionActivity.sPassNum1=tvNum1.getText().toString();
			AlohaPractiseDivisionActivity.sPassNum2=tvNum2.getText().toString();
			AlohaPractiseDivisionActivity.sPassSpeed=tvSpeed.getText().toString();
			
			
			 
			 Intent nextActivity = new Intent(this, AlohaPractiseDivisionActivity.class);
    		
    	        startActivity(nextActivity);
    	        // Finishing removes this settings screen, so back from the practice screen does
    	        // not return here.
    	        finish();
		}
		else
		{
		  // When the first number is smaller, nothing is passed on and no activity is started.
		  toast.ErrorToast("Number 2 can not be greater than number1.", this);
		  
		}
		}
	}

}
