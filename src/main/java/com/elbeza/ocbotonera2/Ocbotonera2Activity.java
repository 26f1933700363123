/*
 * Runs a full-screen soundboard of 26 labelled sound buttons, each able to play its clip or copy
 * it out and make it the default ringtone or notification sound, followed by a farewell screen
 * with a store link and an exit. onCreate builds the reusable containers once and then calls
 * CreaLayoutSeleccion, which fills them and sets the selection table as the content view. A button
 * index n ties together the label aTextoBoton[n] and the raw clip s(n+1) in both onButtonClicked
 * and onRingTextButtonClicked. EstoyEn records which screen is showing, and evaluaBack reads it so
 * that Back first asks to leave, then shows the farewell screen, then closes. The static
 * MediaPlayer mp holds at most one clip at a time.
 */
package com.elbeza.ocbotonera2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Ocbotonera2Activity extends Activity implements ViewSwitcher.ViewFactory {
	/**
	 * Scroll view that wraps lSeleccion and fills the second row of TLSeleccion, below the top
	 * banner.
	 */
	ScrollView SVSeleccion;
	/**
	 * Root of the selection screen: its first row is topLayout2 with the top banner and its second
	 * is SVSeleccion; evaluaBack empties its parent before the farewell screen is shown.
	 */
	TableLayout TLSeleccion;
	/**
	 * One horizontal row per button, holding the button image and its label; the array length
	 * comes from nCantBotones in onCreate.
	 */
	LinearLayout[] topLayout;
	/**
	 * One horizontal row per button holding its ringtone and notification images, added to the
	 * list just below the matching topLayout row.
	 */
	LinearLayout[] topLayout3;
	LinearLayout topLayout2;
	/**
	 * Four holders for banners placed inside the list; only indices 0 and 1 receive a banner
	 * (adView2 and adView3), and the layout loop resets all four during its first four passes.
	 */
	LinearLayout[] topLayout4;
	/**
	 * Vertical root of the farewell screen that CreaLayoutMasApps fills and sets as the content
	 * view.
	 */
	LinearLayout lMasApps;
	/**
	 * Row with the app image and its invitation text; topLayoutApps2 below it holds only the
	 * download text. Both get a black background when rebuilt.
	 */
	LinearLayout topLayoutApps;
	LinearLayout topLayoutApps2;
	/**
	 * Vertical list inside the scroll view with every button row, spacer and inline banner; its
	 * layout animation makes the children appear one after another.
	 */
	LinearLayout lSeleccion;
	
	/**
	 * Banner at the top of the selection screen; adView2 and adView3 go inside the list and
	 * adView4 on the farewell screen. Each is destroyed and replaced by a new one whenever its
	 * screen is rebuilt.
	 */
	private AdView adView;
	private AdView adView2;
	private AdView adView3;
	private AdView adView4;
	
	Bitmap bitmap;
	/**
	 * Static, so it is shared by every instance; onButtonClicked releases the previous player
	 * before creating the next, so only one clip plays at a time.
	 */
	private static MediaPlayer mp;
	/**
	 * Screen marker read by evaluaBack: 0 before any layout is built, 1 on the selection screen, 2
	 * on the farewell screen.
	 */
	int EstoyEn = 0;
	/**
	 * Ad unit id passed to every AdView; it is set in onCreate before the first banner is created.
	 */
	String idad = "";
	
	// Parametros Personalizables
	int nCantBotones = 26;
	
	/**
	 * Labels indexed by button number n: shown beside button n, quoted in the tone dialogs and
	 * stored as the MediaStore title of a copied tone. Its length must be at least nCantBotones,
	 * since the layout loop reads aTextoBoton[f] for every f below that count.
	 */
	private String[] aTextoBoton = new String[] {
		"Mis sueños son dos",
		"Es una trompada de Mohamed Ali",
		"Las tenes todas en contra chabón",
		"Lastima no se le tiene a nadie",
		"Me cortaron las piernas",
		"Es un botón entonces",
		"O blanco o negro",
		"Pele debuto con un pibe",
		"Pele que vuelva al museo",
		"Podes ser tan pelotudo viejo?",
		"Me estas cargando?",
		"Que la chupen",
		"Que la sigan chupando",
		"Que no termine nunca esta fiesta",
		"Sigan mamando",
		"Se nos escapa otra vez la tortuga",
		"Segurola y habana 4310",
		"Si me metes el dedo en el ojo…",
		"Son panqueques",
		"Van a creer que quiebro la muñeca",
		"Vigilante, buchón total",
		"Vos también Pasman",
		"Yo  me equivoque y pague",
		"La pelota no se mancha",
		"Barrilete Cosmico",
		"Si estas vacio, llenate"
	};
	
	
	/**
	 * Called only for configuration changes the activity is declared to handle; it adds nothing to
	 * the default handling, so the current view tree stays as it is.
	 */
	@Override
	public void onConfigurationChanged (Configuration newConfig){
		super.onConfigurationChanged(newConfig);
	}
	
	// mp is static, so it is released here; otherwise it would outlive the activity that made it.
	@Override
	protected void onDestroy(){
		if(mp!=null){
		  mp.release();
		  mp=null;
		}
		super.onDestroy();
	}
	
	/**
	 * Back runs evaluaBack instead of the system's handling and returns true; every other key,
	 * volume included, is left to the system.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event){ 
		  if (keyCode == KeyEvent.KEYCODE_BACK){ 
	 	      evaluaBack();
	 	  }
	 	  return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before any content is set, and content is first set in
        // CreaLayoutSeleccion at the end of onCreate; calling it later throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        idad = "YOUR_AD_UNIT_ID";
        
        // All four banners are created here so that CreaLayoutSeleccion and CreaLayoutMasApps
        // always find an existing object to destroy before they replace it.
        adView = new AdView(this, AdSize.BANNER, idad);
        adView2 = new AdView(this, AdSize.BANNER, idad);
        adView3 = new AdView(this, AdSize.BANNER, idad);
        adView4 = new AdView(this, AdSize.BANNER, idad);

        // Makes the folder that onRingTextButtonClicked copies tones into; mkdir creates only the
        // last level, and any exception is just logged so startup carries on.
        try {
    		File nDirectory = new File(Environment.getExternalStorageDirectory() + "/ocringtone/");
    		if (!nDirectory.exists()){
    				nDirectory.mkdir();
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	
        // The containers are allocated once here and then reused: CreaLayoutSeleccion only clears
        // and refills them, so every one must exist before it is called.
        int f = 0;
        TLSeleccion = new TableLayout(this);
        lSeleccion = new LinearLayout(this);
        topLayout=new LinearLayout[nCantBotones];
        topLayout3=new LinearLayout[nCantBotones];
        topLayout4=new LinearLayout[4];
        topLayout4[0]=new LinearLayout(this);
        topLayout4[1]=new LinearLayout(this);
        topLayout4[2]=new LinearLayout(this);
        topLayout4[3]=new LinearLayout(this);
         
        // Runs f from 0 to nCantBotones-1, which is 0..25 with the default count.
        for(f=0;f<=nCantBotones-1;f++){
        	topLayout[f]=new LinearLayout(this);
        	topLayout3[f]=new LinearLayout(this);
        }
        
        topLayout2 = new LinearLayout(this);
        SVSeleccion = new ScrollView(this);
        
        lMasApps = new LinearLayout(this);
        topLayoutApps = new LinearLayout(this);
        topLayoutApps2 = new LinearLayout(this);
        
          	
    	// Builds the selection screen and makes it the content view, which sets EstoyEn to 1.
    	CreaLayoutSeleccion();
    	
        
        
    }

    
  /**
   * Handles Back according to EstoyEn: on the selection screen (1) it asks for confirmation, on
   * the farewell screen (2) it finishes, and in any other state it does nothing, while onKeyDown
   * still consumes the key.
   */
  public void evaluaBack(){
	  
   switch(EstoyEn){
	   case 1: 
		   // "No" returns without acting, so the dialog just closes and the selection screen
		   // stays.
		   AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		   alertDialog.setTitle("Salir!");
		   alertDialog.setMessage("Quiere Cerrar la botonera del Diego?");
		   alertDialog.setButton("No",  new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int which) {
		           return;
		        }});
		   alertDialog.setButton2("Si",  new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int which) {
		        //Acciones para el boton Aceptar
		        ViewGroup vg = (ViewGroup)TLSeleccion.getParent();
		        vg.removeAllViewsInLayout();
		        vg.removeView(TLSeleccion);
		           
		        CreaLayoutMasApps();
		        }});
		   
		   alertDialog.show();
		   
				
		   break;
		 
	   
	   // Reached only after the farewell screen is up, so a second Back closes the activity
	   // without another dialog.
	   case 2: finish();break;
   
   }
	  
   }
  
  
  /**
   * Rebuilds the selection screen from the containers made in onCreate: it clears them, replaces
   * three banners, creates one image row and one tone row per button, wraps the list in the scroll
   * view and sets the table as content.
   */
  public void CreaLayoutSeleccion(){
	
  
	  
	  // A view can have only one parent, so the old children must be detached before the same row
	  // layouts are added again; adding a view that still has a parent throws
	  // IllegalStateException.
	  lSeleccion.removeAllViews();
	  SVSeleccion.removeAllViews();
	  TLSeleccion.removeAllViews();
	  
	  // Set first, so a Back pressed on this screen goes to the exit dialog in evaluaBack.
	  EstoyEn=1;
	  // Each banner is destroyed before being replaced; adView4 is left alone here and is replaced
	  // in CreaLayoutMasApps.
	  adView.destroy();
	  
	  adView = new AdView(this, AdSize.BANNER, idad);
	  adView.setGravity(Gravity.CENTER);
	  adView.loadAd(new AdRequest());
	  
	  adView2.destroy();
	  
	  adView2 = new AdView(this, AdSize.BANNER, idad);
	  adView2.setGravity(Gravity.CENTER);
	  adView2.loadAd(new AdRequest());
	  
	  adView3.destroy();
	  
	  adView3 = new AdView(this, AdSize.BANNER, idad);
	  adView3.setGravity(Gravity.CENTER);
	  adView3.loadAd(new AdRequest());
	 
	  // Screen width in pixels; every width below is a fraction of it.
	  DisplayMetrics displaymetrics = new DisplayMetrics();
      getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
      int wwidth = displaymetrics.widthPixels;
      
      
	  
	  	
	  // Each list child fades in over 50 ms while sliding down from one own height above its place
	  // over 200 ms; true makes both parts share the set's interpolator.
	  AnimationSet set = new AnimationSet(true);
	  Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(50);
		set.addAnimation(animation);
		Animation animation1 = new TranslateAnimation(
		     Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,  
		             0.0f,Animation.RELATIVE_TO_SELF, -1.0f,Animation.RELATIVE_TO_SELF, 
		             0.0f
		     );
		animation1.setDuration(200);
		set.addAnimation(animation1);
		 
				
		
		// Cleared so the old top banner leaves this holder before the new adView is added at the
		// end of the setup.
		topLayout2.removeAllViews();
	  topLayout2.setOrientation(LinearLayout.HORIZONTAL);
      topLayout2.setGravity(Gravity.CENTER);
		
		
	    int f = 0;

	      for(f=0;f<=nCantBotones-1;f++){
	      	// topLayout4 has only four entries, so this guard keeps the loop over all 26 buttons
	      	// from indexing past it; for example f = 4 skips this block.
	      	if(f<4)  {
	      		topLayout4[f].removeAllViews();
	      		topLayout4[f].setOrientation(LinearLayout.HORIZONTAL);
	      		topLayout4[f].setGravity(Gravity.CENTER);
	      	}
		      	topLayout[f].removeAllViews();
		      	topLayout[f].setOrientation(LinearLayout.HORIZONTAL);
		      	topLayout[f].setGravity(Gravity.CENTER_VERTICAL);
		      	
		      	topLayout3[f].removeAllViews();
		      	topLayout3[f].setOrientation(LinearLayout.HORIZONTAL);
		      	topLayout3[f].setGravity(Gravity.CENTER);
	      		
	      	 
	      }
	      
	   
	      // The delay is a fraction of the set's duration, which is its longest part, 200 ms, so
	      // each child starts 100 ms after the one before; with 108 children the last one starts
	      // 10.7 s after the first.
	      LayoutAnimationController controller =
	    	    new LayoutAnimationController(set, 0.5f);
	    	  lSeleccion.setLayoutAnimation(controller);
		      	
		   
	      
	      lSeleccion.setOrientation(LinearLayout.VERTICAL);
	      lSeleccion.setGravity(Gravity.CENTER_VERTICAL);
	      
	      
	      
	      // The top banner stays above the scroll view, so it remains visible while the list
	      // scrolls.
	      topLayout2.addView(adView);
	      TLSeleccion.addView(topLayout2);
         
	      // Per-button views are rebuilt on every call; spaces, spaces2 and spaces3 are empty
	      // TextViews used only as vertical gaps.
	      TextView[] spaces = new TextView[nCantBotones];
	      TextView[] spaces2 = new TextView[nCantBotones];
	      TextView[] spaces3 = new TextView[4];
	      TextView[] textoBoton = new TextView[nCantBotones];
	      // Each image is decoded once per rebuild and shared by all image views that show it.
	      Bitmap boton = BitmapFactory.decodeResource(getResources(), R.drawable.boton);
	      Bitmap boton13 = BitmapFactory.decodeResource(getResources(), R.drawable.boton13);
	      Bitmap ringTone = BitmapFactory.decodeResource(getResources(), R.drawable.ringtone);
	      Bitmap textTone = BitmapFactory.decodeResource(getResources(), R.drawable.texttone);
	      
	      ImageView[] im = new ImageView[nCantBotones]; //Generamos im como imageview
	      ImageView[] imRingTone = new ImageView[nCantBotones];
	      ImageView[] imTextTone = new ImageView[nCantBotones];
	      
	        for(f=0;f<=nCantBotones-1;f++){
	        // The listeners run later, after f has moved on, so each one captures its own final
	        // copy of the index.
	        final int nBoton = f; //Generamos un int llamado nBoton, con el numero del botón pulsado
	        		spaces[f] = new TextView(this); 
	        		lSeleccion.addView(spaces[f]);
	               		
	        	im[f] = new ImageView(this); //Generamos el boton...
	        	// Indices 7, 11, 12, 14 and 21 get the boton13 image and all others get boton;
	        	// either way a tap still calls onButtonClicked with the same index.
	        	if(f==7 || f==11 || f==12 || f==14 || f==21) 
	        		im[f].setImageBitmap(boton13);
	        	else
	        		im[f].setImageBitmap(boton);
	        	// For a 720-pixel screen this gives 720 / 3.7 = 194.59, cast down to 194 pixels.
	        	im[f].setMinimumWidth((int)(wwidth/3.7)); 
	        	im[f].setOnClickListener( //...y creamos el listener para los botones
                    new ImageView.OnClickListener() {
                   public void onClick(View v) {
                   onButtonClicked(nBoton); //Pasamos el valor del boton pulsado al metodo onButtonClicked
                    }
                    }
            );
	        	
	        	textoBoton[f] = new TextView(this);
	        	textoBoton[f].setText(aTextoBoton[f]); 
	        	textoBoton[f].setTextSize(22);
	        	textoBoton[f].setTextColor(Color.YELLOW);
	        	// wwidth / 4 is integer division and runs before the multiply: 722 / 4 = 180, then
	        	// 180 * 2.5 = 450 pixels.
	        	textoBoton[f].setWidth((int)(wwidth/4*2.5));
	        	textoBoton[f].setGravity(Gravity.LEFT);
	        	
	        	textoBoton[f].setOnClickListener( //...y creamos el listener para los botones
                    new TextView.OnClickListener() {
                   public void onClick(View v) {
                   onButtonClicked(nBoton); //Pasamos el valor del boton pulsado al metodo onButtonClicked
                    }
                    }
            );
	        	
	        	imRingTone[f] = new ImageView(this);
	        	imRingTone[f].setImageBitmap(ringTone);
	        	// Each tone image asks for at least half the width, so the two placed side by side
	        	// in topLayout3 span the row.
	        	imRingTone[f].setMinimumWidth(wwidth/2);
	        	imRingTone[f].setOnClickListener( //...y creamos el listener para los botones
                    new ImageView.OnClickListener() {
                   public void onClick(View v) {
                   // TYPE_RINGTONE selects the ringtone dialog and file; the notification image
                   // below passes TYPE_NOTIFICATION instead.
                   onRingTextButtonClicked(nBoton,RingtoneManager.TYPE_RINGTONE); //Pasamos el valor del boton pulsado al metodo onRingTextButtonClicked
                    }
                    }
            );
	        	
	        	imTextTone[f] = new ImageView(this);
	        	imTextTone[f].setImageBitmap(textTone);
	        	imTextTone[f].setMinimumWidth(wwidth/2);
	        	imTextTone[f].setOnClickListener( //...y creamos el listener para los botones
	                    new ImageView.OnClickListener() {
	                   public void onClick(View v) {
	                   onRingTextButtonClicked(nBoton,RingtoneManager.TYPE_NOTIFICATION); //Pasamos el valor del boton pulsado al metodo onRingTextButtonClicked
	                    }
	                    }
	            );
	        	
	        	// At f = 10 the banner and an extra spacer land between spaces[10] and the row of
	        	// button 10; f = 20 does the same with adView3.
	        	if (f==10){
	        		topLayout4[0].addView(adView2);
	 			    lSeleccion.addView(topLayout4[0]);
	 			    
	 			    spaces3[0] = new TextView(this);
		        	
		  	        lSeleccion.addView(spaces3[0]);    
		  	        
	        	}
	        	
	        	if (f==20){
	        		topLayout4[1].addView(adView3);
	 			    lSeleccion.addView(topLayout4[1]);
	 			    
	 			    spaces3[1] = new TextView(this);
		        	
		  	        lSeleccion.addView(spaces3[1]);    
		  	        
	        	}
	        	
	        	
    
    
    
        
    // Per pass the list receives spaces[f], any inline banner and its spacer, topLayout[f],
    // spaces2[f] and topLayout3[f]: four children for each of 26 buttons plus four more at f = 10
    // and 20, which makes 108.
    topLayout[f].addView(im[f]); //Agregamos el imageView al layout
    topLayout[f].addView(textoBoton[f]);
    
    topLayout3[f].addView(imRingTone[f]);
	topLayout3[f].addView(imTextTone[f]);
    
    
    lSeleccion.addView(topLayout[f]);
    
    spaces2[f] = new TextView(this);
    
    lSeleccion.addView(spaces2[f]);    
    lSeleccion.addView(topLayout3[f]);
 
           
  }
        
     // A ScrollView takes a single direct child, so the whole list goes in through lSeleccion.
     SVSeleccion.addView(lSeleccion);
	 // The background bitmap is centred horizontally on the scroll view rather than on the list.
	 Bitmap bfondo = BitmapFactory.decodeResource(getResources(), R.drawable.fondo2);
	 BitmapDrawable background = new BitmapDrawable(bfondo);
	 background.setGravity(Gravity.CENTER_HORIZONTAL);			     
	 SVSeleccion.setBackgroundDrawable(background);
	 	 
	 TLSeleccion.addView(SVSeleccion);
	 // From here on, TLSeleccion's parent is the content container that evaluaBack empties.
	 setContentView(TLSeleccion);
	 
  }
  
  
  /**
   * Builds the farewell screen: thanks text, a new banner, an app row that opens the store, and an
   * exit text, separated by spacers; it sets EstoyEn to 2 and replaces the content view.
   */
  public void CreaLayoutMasApps(){
	  
	  // With EstoyEn at 2, the next Back goes straight to finish in evaluaBack.
	  EstoyEn=2;
	  
	  	
	  // The set lasts 50 ms, the length of the fade, and the slide ends after 30 ms; with the 0.5
	  // delay below, each of the 19 children starts 25 ms after the previous one, the last at 450
	  // ms.
	  AnimationSet set = new AnimationSet(true);
	  Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(50);
		set.addAnimation(animation);
		Animation animation1 = new TranslateAnimation(
		     Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,  
		             0.0f,Animation.RELATIVE_TO_SELF, -1.0f,Animation.RELATIVE_TO_SELF, 
		             0.0f
		     );
		animation1.setDuration(30);
		set.addAnimation(animation1);
		 
				
		
		// These rows are reused across calls, so their old children are removed before new ones
		// are added.
		topLayoutApps.removeAllViews();
		topLayoutApps.setOrientation(LinearLayout.HORIZONTAL);
		topLayoutApps.setGravity(Gravity.CENTER);
		topLayoutApps.setBackgroundColor(Color.BLACK);
		
		topLayoutApps2.removeAllViews();
		topLayoutApps2.setOrientation(LinearLayout.HORIZONTAL);
		topLayoutApps2.setGravity(Gravity.CENTER);
		topLayoutApps2.setBackgroundColor(Color.BLACK);
		
		
		// INICIO DEFINICION DE COMPONENTES
		
		LayoutAnimationController controller =
	    	    new LayoutAnimationController(set, 0.5f);
	    	  // The controller is set before the children are replaced; it takes effect on the
	    	  // layout pass after setContentView.
	    	  lMasApps.setLayoutAnimation(controller);
		      	
		   
		lMasApps.removeAllViews();
		lMasApps.setOrientation(LinearLayout.VERTICAL);
		lMasApps.setVerticalGravity(Gravity.CENTER);
		
		
		TextView spaces0 = new TextView(this); 
		TextView spaces01 = new TextView(this); 
		TextView spaces02 = new TextView(this); 
		TextView spaces03 = new TextView(this); 
		TextView spaces = new TextView(this); 
		TextView spaces1 = new TextView(this); 
		TextView spaces2 = new TextView(this); 
		TextView spaces3 = new TextView(this); 
		TextView spaces4 = new TextView(this); 
		TextView spaces5 = new TextView(this); 
		TextView spaces10 = new TextView(this); 
        
		
		// Gray spacers set to 3 pixels high act as divider lines; the black ones keep the default
		// TextView height unless a height is set.
		spaces0.setBackgroundColor(Color.GRAY);
		spaces01.setBackgroundColor(Color.GRAY);
		spaces02.setBackgroundColor(Color.GRAY);
		spaces03.setBackgroundColor(Color.GRAY);
		
		spaces.setBackgroundColor(Color.BLACK);
		spaces1.setBackgroundColor(Color.BLACK);
		spaces2.setBackgroundColor(Color.BLACK);
		spaces3.setBackgroundColor(Color.BLACK);
		spaces4.setBackgroundColor(Color.BLACK);
		spaces5.setBackgroundColor(Color.BLACK);
		spaces10.setBackgroundColor(Color.BLACK);
		
		spaces0.setHeight(3);
		spaces01.setHeight(3);
		spaces02.setHeight(3);
		spaces03.setHeight(3);
		spaces10.setHeight(3);
		
		
		TextView gracias = new TextView(this); 
		gracias.setText("Gracias por usar la Botonera del Diego!");
		gracias.setTextSize(20);
		gracias.setTextColor(Color.WHITE);
		gracias.setBackgroundColor(Color.BLACK);
		gracias.setGravity(Gravity.CENTER);
		
				
		// Same replace-and-load step as the three banners in CreaLayoutSeleccion, done here for
		// the banner shown only on this screen.
		adView4.destroy();
		  
		  adView4 = new AdView(this, AdSize.BANNER, idad);
		  adView4.setGravity(Gravity.CENTER);
		  adView4.loadAd(new AdRequest());
		
		
		TextView spaces11 = new TextView(this); 
		TextView spaces12 = new TextView(this); 
		spaces11.setBackgroundColor(Color.BLACK);
		spaces12.setBackgroundColor(Color.BLACK);

		TextView spaces13 = new TextView(this); 
		
		TextView ayuda = new TextView(this); 
		ayuda.setText("Ayudanos visitando a nuestros auspiciantes:");
		ayuda.setTextSize(20);
		ayuda.setTextColor(Color.YELLOW);
		ayuda.setBackgroundColor(Color.BLACK);
		ayuda.setGravity(Gravity.CENTER);
		
		spaces11.setHeight(3);
		spaces12.setHeight(3);
		
		
		// The image, this text and the download text each call onDescargarApp1Click, so a tap on
		// any of the three opens the same store page.
		TextView app1 = new TextView(this); 
		app1.setText("Probaste La botonera de los Simuladores?");
		app1.setTextSize(20);
		app1.setTextColor(Color.WHITE);
		app1.setBackgroundColor(Color.BLACK);
		app1.setGravity(Gravity.CENTER);
		
		app1.setOnClickListener( //...y creamos el listener para los botones
                new TextView.OnClickListener() {
               public void onClick(View v) {
               onDescargarApp1Click();
                }
                }
        );
		
		// FIN DEFINICION DE COMPONENTES
       
		Bitmap botonApp1 = BitmapFactory.decodeResource(getResources(), R.drawable.app1);
	
		
		// Only index 0 is created and used.
		ImageView[] im = new ImageView[2]; //Generamos im como imageview
      
         im[0] = new ImageView(this); //Generamos el primer boton...
         
         im[0].setImageBitmap(botonApp1);
         im[0].setBackgroundColor(Color.BLACK);
         im[0].setOnClickListener( //...y creamos el listener para los botones
                 new ImageView.OnClickListener() {
                public void onClick(View v) {
                onDescargarApp1Click();
                 }
                 }
         );
    
		TextView appIns1 = new TextView(this); 
		appIns1.setText("    Descargar    ");
		appIns1.setTextSize(20);
		appIns1.setTextColor(Color.WHITE);
		appIns1.setBackgroundColor(Color.GRAY);
		appIns1.setGravity(Gravity.CENTER);
		
		appIns1.setOnClickListener( //...y creamos el listener para los botones
                new TextView.OnClickListener() {
               public void onClick(View v) {
               onDescargarApp1Click();
                }
                }
        );
		
    
		
		topLayoutApps.addView(im[0]);
		topLayoutApps.addView(app1);
		
		topLayoutApps2.addView(appIns1);
		
		// Exit text that finishes the activity at once, with no confirmation dialog.
		TextView salir = new TextView(this); 
		salir.setText("Salir");
		salir.setTextSize(20);
		salir.setTextColor(Color.WHITE);
		salir.setBackgroundColor(Color.BLACK);
		salir.setGravity(Gravity.CENTER);
		salir.setOnClickListener( //...y creamos el listener para los botones
                new TextView.OnClickListener() {
               public void onClick(View v) {
               finish();
                }
                }
        );
		
		
		 // Children are added top to bottom in this exact order, which sets both the visual
		 // stacking and the staggered start times of the layout animation.
		 lMasApps.addView(spaces0); 
		 lMasApps.addView(spaces); 
		 lMasApps.addView(gracias); 
		 lMasApps.addView(spaces1); 
		 lMasApps.addView(spaces01); 
		 lMasApps.addView(spaces11); 
		 lMasApps.addView(ayuda); 
		 lMasApps.addView(adView4); 
		 lMasApps.addView(spaces13); 
		 lMasApps.addView(spaces2); 
		 lMasApps.addView(topLayoutApps); 
         lMasApps.addView(topLayoutApps2);
         lMasApps.addView(spaces3); 
         lMasApps.addView(spaces02); 
         lMasApps.addView(spaces4); 
		 lMasApps.addView(salir);
		 lMasApps.addView(spaces5); 
		 lMasApps.addView(spaces10); 
		 lMasApps.addView(spaces03); 
         
         
		 
    	 Bitmap bfondo = BitmapFactory.decodeResource(getResources(), R.drawable.fondo2);
		 BitmapDrawable background = new BitmapDrawable(bfondo);
		 background.setGravity(Gravity.CENTER_HORIZONTAL);			     
		 lMasApps.setBackgroundDrawable(background);
		 
		
		 // Replaces the current content; the selection table was already detached by evaluaBack.
		 setContentView(lMasApps);
	  
  }
  
  
  /**
   * Opens the store page for the listed package with ACTION_VIEW; startActivity needs an installed
   * app that handles the market scheme, or it throws ActivityNotFoundException.
   */
  public void onDescargarApp1Click() {
 	   Intent intent = new Intent(Intent.ACTION_VIEW);
	   intent.setData(Uri.parse("market://details?id=com.elbeza.ocbotonera"));
	   startActivity(intent);

		   
  }
	
  /**
   * Plays the clip for button nBoton, where index n maps to raw resource s(n+1), for example 10 to
   * s11. The shared player is replaced, pointed at that clip, prepared and started on the calling
   * thread.
   */
  public void onButtonClicked(int nBoton) {
	 
	   
	   Resources res = getResources();
	   
	   
	   // Releasing the old player stops any clip still playing and frees its native resources
	   // before a new one is created.
	   if(mp!=null){
	     mp.release();
	     mp=null;
	   }
	   // create returns a player already prepared with s1; reset sends it back to the idle state,
	   // the only state in which setDataSource may be called.
	   mp = MediaPlayer.create(this,R.raw.s1);
	   mp.reset();
	   try {
     	  
       AssetFileDescriptor afd;
       switch(nBoton){          
           case 0:
        	   
        	   afd = res.openRawResourceFd(R.raw.s1);
        	   // The offset and length pick out just this clip's bytes inside the package file the
        	   // descriptor points into.
        	   mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
               break;
           case 1:
        	   afd = res.openRawResourceFd(R.raw.s2);
               
               mp.reset();
        	   mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
               break;
               
           case 2: 
        	   
        	   afd = res.openRawResourceFd(R.raw.s3);
     
               mp.reset();
        	   mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
               break;
            
           case 3: 
        	  
        	   afd = res.openRawResourceFd(R.raw.s4);
     
               mp.reset();
        	   mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
               break;
               
           case 4: 
        	   afd = res.openRawResourceFd(R.raw.s5);
               mp.reset();
        	   mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
               break;  
           case 5: 
        	   afd = res.openRawResourceFd(R.raw.s6);
               mp.reset();
        	   mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
               break;  
           case 6: 
        	   afd = res.openRawResourceFd(R.raw.s7);
               mp.reset();
        	   mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
               break;
           case 7: 
        	   afd = res.openRawResourceFd(R.raw.s8);
               mp.reset();
        	   mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
               break;  
           case 8: 
        	   afd = res.openRawResourceFd(R.raw.s9);
               mp.reset();
        	   mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
               break;
           case 9: 
        	   afd = res.openRawResourceFd(R.raw.s10);
               mp.reset();
        	   mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
               break;  
           case 10: 
        	   afd = res.openRawResourceFd(R.raw.s11);
               mp.reset();
        	   mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
               break;
           case 11: 
        	   afd = res.openRawResourceFd(R.raw.s12);
               mp.reset();
        	   mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
               break;  
           case 12: 
        	   afd = res.openRawResourceFd(R.raw.s13);
               mp.reset();
        	   mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
               break;
           case 13: 
        	   afd = res.openRawResourceFd(R.raw.s14);
               mp.reset();
        	   mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
               break;  
           case 14: 
        	   afd = res.openRawResourceFd(R.raw.s15);
               mp.reset();
        	   mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
               break;
           case 15: 
        	   afd = res.openRawResourceFd(R.raw.s16);
               mp.reset();
        	   mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
               break;  
           case 16: 
        	   afd = res.openRawResourceFd(R.raw.s17);
               mp.reset();
        	   mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
               break;
           case 17: 
        	   afd = res.openRawResourceFd(R.raw.s18);
               mp.reset();
        	   mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
               break;  
           case 18: 
        	   afd = res.openRawResourceFd(R.raw.s19);
               mp.reset();
        	   mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
               break;
           case 19: 
        	   afd = res.openRawResourceFd(R.raw.s20);
               mp.reset();
        	   mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
               break;  
           case 20: 
        	   afd = res.openRawResourceFd(R.raw.s21);
               mp.reset();
        	   mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
               break;
           case 21: 
        	   afd = res.openRawResourceFd(R.raw.s22);
               mp.reset();
        	   mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
               break;  
           case 22: 
        	   afd = res.openRawResourceFd(R.raw.s23);
               mp.reset();
        	   mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
               break;
           case 23: 
        	   afd = res.openRawResourceFd(R.raw.s24);
               mp.reset();
        	   mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
               break;  
           case 24: 
        	   afd = res.openRawResourceFd(R.raw.s25);
               mp.reset();
        	   mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
               break;
           case 25: 
        	   afd = res.openRawResourceFd(R.raw.s26);
               mp.reset();
        	   mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
               break;  
           default:
               // Boton desconocido: no se reproduce nada
               return;
           
       }
       // The player holds its own copy of the descriptor once setDataSource returns.
       afd.close();
       
      
       
        // prepare is synchronous, so it blocks until the clip can play; start then begins
        // playback.
        mp.prepare();
	    mp.start();
	    
	   } catch (IOException e) { 
           e.printStackTrace();
   }
	}
  
  
  
  /**
   * tipo RingtoneManager.TYPE_RINGTONE sets the sound as the default ringtone; any other value
   * sets it as the notification sound. nBoton also indexes aTextoBoton, so it must be 0..25 before
   * the dialog is built.
   */
  public void onRingTextButtonClicked(int nBoton, int tipo) {
	   // Only builds and shows the confirmation dialog; the copy and the MediaStore update run in
	   // the "Si" listener after the user confirms.
	   AlertDialog alertDialog = new AlertDialog.Builder(this).create();
	   
	   if(tipo==RingtoneManager.TYPE_RINGTONE) {
	     alertDialog.setTitle("Tono de llamada");
	   alertDialog.setIcon(R.drawable.ringtone);
	   alertDialog.setMessage("Configurar como tono de llamada a '" + aTextoBoton[nBoton] + "' ?");
	   }
	   else {
		alertDialog.setTitle("Notificacion de sms");
	   alertDialog.setIcon(R.drawable.texttone);
	   alertDialog.setMessage("Configurar como notif. de sms a '" + aTextoBoton[nBoton] + "' ?");
		   
	   }
	   
	   // "No" does nothing beyond closing the dialog.
	   alertDialog.setButton("No",  new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	           return;
	        }});
 	   
 	   alertDialog.setButton2("Si",  new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	        //Acciones para el boton Aceptar
	 	   File newSoundFile;
	 	   // One fixed file per type inside the folder made in onCreate, so each confirmation of
	 	   // the same type overwrites the previous copy.
	 	   if(tipo==RingtoneManager.TYPE_RINGTONE) {
	 	     newSoundFile = new File(Environment.getExternalStorageDirectory() + "/ocringtone/","myringtone.oog");
	 	   } else {
	 		 newSoundFile = new File(Environment.getExternalStorageDirectory() + "/ocringtone/","mytexttone.oog");   
	 	   }
	 	   
	 	   Uri mUri = null;
	 	   
	 	   // Same index mapping as onButtonClicked, for example nBoton 3 to raw/s4; the resource
	 	   // URI lets ContentResolver open the clip like any other content.
	 	   switch(nBoton){
		    
		   case 0:mUri = Uri.parse("android.resource://com.elbeza.ocbotonera2/raw/s1");break;
		   case 1:mUri = Uri.parse("android.resource://com.elbeza.ocbotonera2/raw/s2");break;
		   case 2:mUri = Uri.parse("android.resource://com.elbeza.ocbotonera2/raw/s3");break;
		   case 3:mUri = Uri.parse("android.resource://com.elbeza.ocbotonera2/raw/s4");break;
		   case 4:mUri = Uri.parse("android.resource://com.elbeza.ocbotonera2/raw/s5");break;
		   case 5:mUri = Uri.parse("android.resource://com.elbeza.ocbotonera2/raw/s6");break;
		   case 6:mUri = Uri.parse("android.resource://com.elbeza.ocbotonera2/raw/s7");break;
		   case 7:mUri = Uri.parse("android.resource://com.elbeza.ocbotonera2/raw/s8");break;
		   case 8:mUri = Uri.parse("android.resource://com.elbeza.ocbotonera2/raw/s9");break;
		   case 9:mUri = Uri.parse("android.resource://com.elbeza.ocbotonera2/raw/s10");break;
		   case 10:mUri = Uri.parse("android.resource://com.elbeza.ocbotonera2/raw/s11");break;
		   case 11:mUri = Uri.parse("android.resource://com.elbeza.ocbotonera2/raw/s12");break;
		   case 12:mUri = Uri.parse("android.resource://com.elbeza.ocbotonera2/raw/s13");break;
		   case 13:mUri = Uri.parse("android.resource://com.elbeza.ocbotonera2/raw/s14");break;
		   case 14:mUri = Uri.parse("android.resource://com.elbeza.ocbotonera2/raw/s15");break;
		   case 15:mUri = Uri.parse("android.resource://com.elbeza.ocbotonera2/raw/s16");break;
		   case 16:mUri = Uri.parse("android.resource://com.elbeza.ocbotonera2/raw/s17");break;
		   case 17:mUri = Uri.parse("android.resource://com.elbeza.ocbotonera2/raw/s18");break;
		   case 18:mUri = Uri.parse("android.resource://com.elbeza.ocbotonera2/raw/s19");break;
		   case 19:mUri = Uri.parse("android.resource://com.elbeza.ocbotonera2/raw/s20");break;
		   case 20:mUri = Uri.parse("android.resource://com.elbeza.ocbotonera2/raw/s21");break;
		   case 21:mUri = Uri.parse("android.resource://com.elbeza.ocbotonera2/raw/s22");break;
		   case 22:mUri = Uri.parse("android.resource://com.elbeza.ocbotonera2/raw/s23");break;
		   case 23:mUri = Uri.parse("android.resource://com.elbeza.ocbotonera2/raw/s24");break;
		   case 24:mUri = Uri.parse("android.resource://com.elbeza.ocbotonera2/raw/s25");break;
		   case 25:mUri = Uri.parse("android.resource://com.elbeza.ocbotonera2/raw/s26");break;
	 	   }
	 	   
	 	   
	 	   ContentResolver mCr = getApplicationContext().getContentResolver();
	 	   
	 	  AssetFileDescriptor soundFile = null;
	 	   
	 	   try {
			 // Opens the clip read-only; a FileNotFoundException here is dropped without logging.
			 soundFile = mCr.openAssetFileDescriptor(mUri, "r");
		} catch (FileNotFoundException e) {
			
		}
	 	   
	 	    // Copia el sonido del recurso al archivo en la tarjeta
	 	    try {
	 		   // Copies in 1024-byte chunks and writes only the i bytes each read returns: a
	 		   // 2500-byte clip goes out as 1024, 1024 and 452 bytes, then read returns -1 and the
	 		   // loop ends.
	 		   byte[] readData = new byte[1024];
			   FileInputStream fis = soundFile.createInputStream();
			   FileOutputStream fos = new FileOutputStream(newSoundFile);
			   int i = fis.read(readData);
	
			   while (i != -1) {
				   fos.write(readData, 0, i);
				   i = fis.read(readData);
			   }
	
			   // Closing the output stream flushes the file before its length is read for the SIZE
			   // column.
			   fos.close();
			   fis.close();
	 	   } catch (IOException io) {
	 		   io.printStackTrace();
	 	   }

	
	   
	 	   // Describes the copied file to the MediaStore; DATA points at its absolute path and
	 	   // TITLE reuses the button label.
	 	   ContentValues values = new ContentValues();
	
	 	   
	 	   values.put(MediaStore.MediaColumns.DATA, newSoundFile.getAbsolutePath());
	 	   
	 	 values.put(MediaStore.MediaColumns.TITLE, aTextoBoton[nBoton]);
	 	   values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/ogg");
	 	   // Read after the copy, so it records the finished file's size.
	 	   values.put(MediaStore.MediaColumns.SIZE, newSoundFile.length());
	 	   values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
	 	   
	 	  if(tipo==RingtoneManager.TYPE_RINGTONE) {
		   	   // Only the ringtone flag is true, so the row is listed as a ringtone and not as
		   	   // music, alarm or notification.
		   	   values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		   	   values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
		   	   values.put(MediaStore.Audio.Media.IS_ALARM, false);
		   	   values.put(MediaStore.Audio.Media.IS_MUSIC, false);	
		   	   
		   	   
		   	   // getContentUriForPath picks the external or internal audio table from the path
		   	   // prefix; this path is under external storage, so the external table is used.
		   	   Uri uri = MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath());
	 	   
		   	   // Every confirmation inserts a new row for the file; the returned URI is what
		   	   // becomes the default.
		   	   Uri newUri = mCr.insert(uri, values);
		  
		   	   try {
	 		   // Any failure in setting the default is logged, and the dialog simply closes. A failed
	 		   // insert gives no row, and the default keeps the tone it had.
	 		   if(newUri!=null) RingtoneManager.setActualDefaultRingtoneUri(Ocbotonera2Activity.this.getBaseContext(),
	 				   RingtoneManager.TYPE_RINGTONE,
	 				   newUri);
		   	   }catch(Throwable t) {
		   		t.printStackTrace();
		   	   }
	 	  } else {
	 		  
	 		   	   // Mirror of the ringtone branch, with only the notification flag true and
	 		   	   // TYPE_NOTIFICATION as the default to set.
	 		   	   values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
		   	   values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
		   	   values.put(MediaStore.Audio.Media.IS_ALARM, false);
		   	   values.put(MediaStore.Audio.Media.IS_MUSIC, false);	  
	 		  
		   	  Uri uri = MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath());
	 		   
	 		  Uri newUri = mCr.insert(uri, values);
		   	   
	 		  try {
	 				// Same guard and catch as the ringtone branch: no default is changed unless
	 				// the insert returned a row.
	 				if(newUri!=null) RingtoneManager.setActualDefaultRingtoneUri(Ocbotonera2Activity.this.getBaseContext(),
	 						RingtoneManager.TYPE_NOTIFICATION,
	 						newUri);
			   }catch(Throwable t) {
			   		t.printStackTrace();
			   }
	 	  		

	 	  }
	 	   
		}});
 	   
    
 	// show returns at once; all work happens later in the button listeners on the UI thread.
 	alertDialog.show();
  }
  
  
  /**
   * Shows a confirmation dialog quoting the label of nBoton, which must be in 0..25 to index
   * aTextoBoton.
   */
  public void onTextButtonClicked(int nBoton) {
	   AlertDialog alertDialog = new AlertDialog.Builder(this).create();
	   alertDialog.setTitle("Alerta de Sms");
	   alertDialog.setMessage("Configurar como alerta de sms '" + aTextoBoton[nBoton] + "' ?");
	   
	   alertDialog.setButton("No",  new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	        return;
	        }});
	   
	   alertDialog.setButton2("Si",  new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	           
	        }});
	   
	   alertDialog.show();
  }

	public View makeView() {
			return null;
	}

  }
