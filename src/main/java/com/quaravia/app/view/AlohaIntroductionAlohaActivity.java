/*
 * Shows an introduction screen whose body text is picked to match the device's system language,
 * and routes taps on eight views to other screens. onCreate inflates the layout, wires every
 * clickable view to this activity's onClick, builds a list of language-code and text pairs, reads
 * the system locale and writes the matching text into the intro text view. onClick starts the
 * screen tied to the tapped view's id and then closes this one. onBackPressed asks for
 * confirmation before the activity finishes.
 */
package com.quaravia.app.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaravia.app.R;
import com.quaravia.app.model.AlohaAppIntroLanguage;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Implementing View.OnClickListener lets one onClick method serve all eight clickable views, so
 * each new clickable view needs a listener here and a matching case in onClick.
 */
public class AlohaIntroductionAlohaActivity extends Activity implements View.OnClickListener
{
	
	/**
	 * Two text views act as navigation buttons; the third receives the localized introduction.
	 */
	TextView tvHomeButton,tvProfileButton,tvAlohaAppIntroTextArea;
	/**
	 * Rebuilt on every onCreate and read only once, by the language lookup below.
	 */
	ArrayList<AlohaAppIntroLanguage> LangObj; 
	/**
	 * Six image views, each of which opens a different screen when tapped.
	 */
	ImageView ivQuizUpdate,ivIntro,ivPractise,ivListening,ivAbacus,ivMatrix,ivFlash;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call, or those lookups return null and
		// the setOnClickListener calls throw.
		setContentView(R.layout.activity_aloha_det);
		
		
		
		tvHomeButton = (TextView) findViewById(R.id.TextView3);
		tvHomeButton.setOnClickListener(this);
		
		tvProfileButton = (TextView) findViewById(R.id.TextView07);
		tvProfileButton.setOnClickListener(this);
		
		
		
		//Adding the rows of different Language
		
		LangObj = new ArrayList<AlohaAppIntroLanguage>();
		// Each entry pairs a lowercase two-letter language code with its text; the codes must
		// match what Locale.getLanguage returns or the entry is never shown.
		LangObj.add(new AlohaAppIntroLanguage("fr", "ALOHA Mental Arithmetic " +
				" Il s'agit d'un programme de développement mental destiné aux enfants âgés de 5 à 13 ans. " +
				"ALOHA Mental Arithmetic améliore l'intelligence des enfants grâce à un programme éducatif " +
				"basé sur trois outils principaux: le calcul avec boulier, le calcul mental et les jeux éducatifs.\n\n" +
				"ALOHA Mental Arithmetic a pour principale caractéristique d’être ludique et interactif. Les enfants " +
				"apprennent et s'amusent grâce à une méthode d'enseignement dans laquelle le jeu joue un rôle " +
				"très important.\n\nALOHA Mental Arithmetic est né en Malaisie en 1993 et a été créé par M. Tan " +
				"Wei Ming. ALOHA est actuellement présent dans plus de 35 pays. Le programme est offert de la " +
				"même manière partout dans le monde pour garantir des normes de qualité qui s’appuient sur plus de 23 ans d'expérience."));
		LangObj.add(new AlohaAppIntroLanguage("de", "ALOHA Mental Arithmetic " +
				"ist ein Programm für die Entwicklung von den Köpfen der Kinder 5-13 Jahre " +
				"alt. ALOHA verbessert Intelligenz der Kinder durch drei Hauptinstrumente: " +
				"Berechnung mit Abakus, Kopfrechnen und Lernspiele.\n\nALOHA ist Spaß und interaktiv. " +
				"Kinder lernen und Spaß haben mit einer Lehrmethode, wo Spiele eine " +
				"sehr wichtige Rolle haben.\n\nALOHA wurde 1993 von Herrn Tan Wei Ming " +
				"in Malaysia gegründet. ALOHA hat eine Präsenz auf fünf Kontinenten in " +
				"über 35 Ländern. Seit 23 Jahren ist die Welt, läuft das Programm in " +
				"der gleichen Art und Weise, um die Qualität konsolidiert zu gewährleisten."));
		LangObj.add(new AlohaAppIntroLanguage("pt", "ALOHA Mental Aritmética " +
				"é um programa de desenvolvimento mental destinado a crianças de 5 a 13 " +
				"anos de idade. ALOHA desenvolve a inteligência das crianças por ser um programa " +
				"educativo baseado em três ferramenta-chave: o cálculo com ábaco, aritmética mental " +
				"e jogos didáticos. Um dos aspectos mais importantes do ALOHA Mental Aritmética é o seu caráter lúdico e " +
				"interativo. As crianças aprendem enquanto se divertem, graças a uma metodologia " +
				"didática no qual o jogo tem um papel muito importante.\n\n" +
				"ALOHA Mental Aritmética nasceu na Malásia em 1993. Desde então, o programa foi " +
				"expandindo por todo o mundo até chegar em mais de 35 países. " +
				"O programa é oferecido da mesma forma em todo o mundo para garantir " +
				"padrões de qualidade consolidados após 23 anos de experiência."));
		LangObj.add(new AlohaAppIntroLanguage("es", "ALOHA Mental Arithmetic " +
				"es un programa de desarrollo mental dirigido a niños de edades comprendidas " +
				"entre los 5 y los 13 años de edad. ALOHA potencia la inteligencia de los niños gracias a " +
				"un programa educativo basado en tres herramientas clave: cálculo con ábaco, aritmética " +
				"mental y juegos didácticos. Uno de los aspectos más importantes de ALOHA Mental Arithmetic es su " +
				"carácter lúdico e interactivo. Los niños aprenden mientras se divierten gracias " +
				"a una metodología didáctica en la que el juego desempeña un papel muy importante." +
				"\n\nALOHA Mental Arithmetic nació en Malasia en el año 1993 creado por el Sr. Tan Wei Ming. Desde entonces, " +
				"el programa se ha ido expandiendo por todo el mundo hasta llegar a más de 35 países." +
				" El programa se ofrece de la misma manera en todo el mundo para garantizar los estándares de " +
				"calidad consolidados después de más de 23 años de experiencia."));
		LangObj.add(new AlohaAppIntroLanguage("zh", "ALOHA Metal Arithmetic " +
				"是一个基于金属算术系统的整体金属开发过程。它是一个经过认证的国际培训计划，适用于5-13岁年龄段的儿童，以提高他们的学习能力和发展数学技能。" +
				"它旨在刺激两者大脑的右半球和左半球，有助于提高孩子的思维效率和效率。完成这个项目的孩子除了巨大的数学改进外，还表现出更高的注意力，倾听能力和分析能力。" +
				"ALOHA 金属算术于1993 年由Tan Wei Ming先生创立于马来西亚。 ALOHA 目前在六大洲的 30 多个国家开展业务。" +
				"该计划在全球范围内以相同的方式提供，以确保在超过20年的经验后巩固质量标准。"));
		LangObj.add(new AlohaAppIntroLanguage("ru", "« ALOHA Metal " +
				"Arithmetic - это целостный процесс разработки металла, основанный на " +
				"металлической арифметической системе. Это аккредитованная международная " +
				"учебная программа для детей в возрасте от 5 до 13 лет с целью повышения их " +
				"способностей к обучению и развития математических навыков. Она направлена \u200b\u200b" +
				"на стимулирование правое и левое полушария головного мозга, которые помогают " +
				"сделать мышление ребенка более эффективным и действенным. Дети, которые закончили " +
				"эту программу, продемонстрировали большую концентрацию, способность к слушанию и " +
				"аналитические навыки, помимо огромного математического улучшения. " +
				"Металлическая арифметика ALOHA родилась в Малайзии в 1993 году, созданная Тан Вэй Мином. " +
				"В настоящее время ALOHA представлена \u200b\u200bболее чем в 30 странах на 6 континентах. Программа предлагается " +
				"аналогичным образом во всем мире для обеспечения консолидации стандартов качества после более чем 20-летнего опыта »."));
		// English is matched only when the system language is "en"; it is not a fallback for
		// languages missing from the list.
		LangObj.add(new AlohaAppIntroLanguage("en", "ALOHA Metal Arithmetic is a holistic metal development process based on " +
				"metal arithmetic system. It is an accredited international training program for children" +
				" in the age group of 5-13 years to enhance their Leaning abilities and develop mathematical " +
				"skills. It aims at stimulating both the right and left hemispheres of the brain, which " +
				"assists in making the child’s thinking more efficient and effective. Children who have " +
				"completed this program have demonstrated greater concentration, listening ability, and " +
				"analytical skills, aside from immense mathematical improvement.\n\n" +
				"ALOHA metal arithmetic was born in Malaysia in 1993 created by Mr. Tan Wei Ming. " +
				"ALOHA currently has a presence in more than 30 countries across 6 continents. The" +
				" program is offered in the same way throughout the world to ensure quality standards " +
				"consolidated after more than 20 years of experience."));
		
		
		//Setting a Type Face
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf");
		// The font is applied before any text is set, so the chosen text renders in it.
		tvAlohaAppIntroTextArea = (TextView) findViewById(R.id.textView2);
		tvAlohaAppIntroTextArea.setTypeface(tf);
		tvAlohaAppIntroTextArea.setTextColor(getResources().getColor(R.color.text_colour_blue));
		
		//Get the system Lang
		Locale locale;
		// From API 24 the configuration holds a ranked locale list; older versions expose only the
		// single deprecated locale field.
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N)
		{
			 // Index 0 is the user's preferred language. Resources.getSystem() reads the
			 // device-wide configuration rather than this app's.
			 locale = Resources.getSystem().getConfiguration().getLocales().get(0);
			
		} else
		{
			//noinspection deprecation
			locale = Resources.getSystem().getConfiguration().locale;
			
		}
		// Only the language part is used, so a "fr_CA" locale gives "fr" and a "zh_TW" locale
		// gives "zh", and each still matches its entry.
		String sCurrentLanguage = locale.getLanguage();
		Log.v("Log Result", sCurrentLanguage);
		// The loop never breaks, so if two entries shared a code the last one would win. With no
		// match, for example "it", setText is never called and the view keeps whatever text the
		// layout gives it.
		for (AlohaAppIntroLanguage Obj : LangObj)
		{
			
			if (Obj.getsLanguageCode().equals(sCurrentLanguage))
			{
				
				tvAlohaAppIntroTextArea.setText(Obj.getsLanguage());
				
			}
		}
		
		
		// The ids tv1 through tv6 belong to image views, and each id must match a case in onClick.
		ivIntro = (ImageView) findViewById(R.id.tv1);
		ivIntro.setOnClickListener(this);
		
		
		ivPractise = (ImageView) findViewById(R.id.tv2);
		ivPractise.setOnClickListener(this);
		
		ivListening = (ImageView) findViewById(R.id.tv3);
		ivListening.setOnClickListener(this);
		
		
		ivAbacus = (ImageView) findViewById(R.id.tv4);
		ivAbacus.setOnClickListener(this);

		
		ivFlash = (ImageView) findViewById(R.id.tv5);
		ivFlash.setOnClickListener(this);
		
		
		ivMatrix = (ImageView) findViewById(R.id.tv6);
		ivMatrix.setOnClickListener(this);
		
		

	}
	/**
	 * Overridden without calling super, so pressing Back never closes the screen by itself; only
	 * the dialog's positive button does.
	 */
	@Override
	public void onBackPressed()
	{
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setTitle("Exit");
	    builder.setMessage("Are you sure you want to exit?");
	    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				
				// The dialog is dismissed before finish() so it does not stay attached to a window
				// that is being destroyed.
				dialog.dismiss();
				// Finishing this activity leaves the screen; the other screens close themselves
				// when opening a new one, so this is often the last one on the stack.
				finish();
			}
		});

	    builder.setNegativeButton("No", new DialogInterface.OnClickListener()
	    {

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				
				// Dismissing only the dialog keeps the user on this screen.
				dialog.dismiss();
			}
		});

	    AlertDialog alert = builder.create();
	    // The dialog is rebuilt on each Back press, and no reference to it is kept.
	    alert.show();
   }

	@Override
	public void onClick(View v)
	{
		
		// Each branch is chosen by the clicked view's id, so only the eight registered ids do
		// anything. An unmatched id falls through the switch with no effect.
		switch(v.getId())
		{
		
		case R.id.TextView07:
			
			
			// Calling finish() right after startActivity removes this screen from the back stack,
			// so Back from the new screen does not return here.
			Intent nextActivity = new Intent(AlohaIntroductionAlohaActivity.this, AlohaProfileActivity.class);
			startActivity(nextActivity);
			finish();
			
			break;
		case R.id.TextView3:
			// The home label leads to the home screen, again replacing this one rather than
			// stacking on top of it.
			nextActivity = new Intent(AlohaIntroductionAlohaActivity.this, AlohaHomeActivity.class);
			startActivity(nextActivity);
			finish();
			
			break;
		case R.id.tv1:
				
				// Opens a separate introduction activity rather than recreating this one.
				nextActivity = new Intent(AlohaIntroductionAlohaActivity.this, AlohaIntroductionActivity.class);
				startActivity(nextActivity);
				finish();
	      
	      break;
		case R.id.tv2:
			
				nextActivity = new Intent(AlohaIntroductionAlohaActivity.this, AlohaPractiseActivity.class);
				startActivity(nextActivity);
				finish();
		  
	     break;
		case R.id.tv3:
			
				nextActivity = new Intent(AlohaIntroductionAlohaActivity.this, AlohaListeningActivity.class);
				startActivity(nextActivity);
				finish();
		    
	      break;
		 case R.id.tv4:
			 
			 	// The fourth image view opens MainActivity, unlike the other image views, which
			 	// open Aloha-prefixed screens.
			 	nextActivity = new Intent(AlohaIntroductionAlohaActivity.this, MainActivity.class);
				startActivity(nextActivity);
				finish();
		    
	      break;
		  case R.id.tv5:
			  
			  nextActivity = new Intent(AlohaIntroductionAlohaActivity.this, AlohaFlashCardsActivity.class);
				startActivity(nextActivity);
				finish();
		     
	      break;
	case R.id.tv6:
			
			// The last branch follows the same start-then-finish pattern; a new case needs both
			// calls to keep the back stack one screen deep.
			nextActivity = new Intent(AlohaIntroductionAlohaActivity.this, AlohaMatrixActivity.class);
			startActivity(nextActivity);
			finish();
			
	      break;
		
		}
		
	}
}
