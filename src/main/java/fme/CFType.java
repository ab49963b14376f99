/*
 * A validator: a regular expression that the whole text must match, and the message to show when
 * it does not.
 */
package fme;

//---------------------------------------------------------------------------
class CFType{
	String formato;
	String msg;

	CFType(String formato,String msg){
		this.formato=formato;
		this.msg=msg;
	}

	boolean valida(String s){
		return s.matches(formato);
	}
}
