/*
 * One column of a CBTabela: its tag for XML and lookups, header title, whether it is written to
 * XML, editable and shown, and an optional validator for edited values.
 */
package fme;

//---------------------------------------------------------------------------
class CHTabColModel{
	String col_tag;
	String title;
	boolean xml;
	boolean editable;
	boolean visible;
	CFType validator;

	CHTabColModel(String col_tag,String title,boolean xml,boolean editable,boolean visible,CFType validator){
		this.col_tag=col_tag;
		this.title=title;
		this.xml=xml;
		this.editable=editable;
		this.visible=visible;
		this.validator=validator;
	}
}
