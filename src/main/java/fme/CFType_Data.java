package fme;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

//---------------------------------------------------------------------------
class CFType_Data extends CFType{
	CFType_Data(){
		super("\\d{4}-\\d{2}-\\d{2}","Data inválida. Use o formato aaaa-mm-dd.");
	}

	boolean valida(String s){
		return super.valida(s) && parse_date(s)!=null;
	}

	// null when the text is not a date of the form yyyy-MM-dd.
	static Date parse_date(String s){
		SimpleDateFormat f=new SimpleDateFormat("yyyy-MM-dd");
		f.setLenient(false);
		try { return f.parse(s); }
		catch(ParseException e) { return null; }
	}
}
