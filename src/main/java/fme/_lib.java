/*
 * Helpers shared by the pages for titles, page numbering and two-decimal money values.
 */
package fme;

import java.util.Locale;

//---------------------------------------------------------------------------
class _lib{
	static String get_titulo(String caption){
		return "PRODER - "+CBData.extensao+" - "+caption;
	}

	static String get_pagina(String caption){
		return "Página "+(fmeFrame.Paginas.getIndexByCaption(caption)+1)+" de "+fmeFrame.Paginas.size();
	}

	static double to_double(String v){
		return v==null || v.equals("")? 0 : Double.parseDouble(v);
	}

	static String to_string(double v){
		// Locale.ROOT always uses a decimal point, so 1500.5 becomes "1500.50".
		return String.format(Locale.ROOT, "%.2f", v);
	}

	static double round(double v){
		// Example: 12.3456 scales to 1234.56, rounds to 1235 and gives back 12.35.
		return Math.round(v*100)/100.0;
	}
}
