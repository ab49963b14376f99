/*
 * A validation message with its field tag, a table row and column (-1 when not a cell), and the
 * register that add_msg sets.
 */
package fme;

//---------------------------------------------------------------------------
class CHValid_Msg{
	String tag;
	String msg;
	int row=-1;
	int col=-1;
	CBRegisto reg=null;

	CHValid_Msg(String tag,String msg){
		this(tag, msg, -1, -1);
	}

	CHValid_Msg(String tag,String msg,int row,int col){
		this.tag=tag;
		// For example, "NIF - %o" becomes "NIF - preenchimento obrigatório".
		this.msg=msg.replace("%o", "preenchimento obrigatório");
		this.row=row;
		this.col=col;
	}

	// Listed under the caption of its register's page.
	public String toString(){
		// reg must be set first, as add_msg does.
		return fmeFrame.Paginas.getCaption(reg.getPagina())+": "+msg;
	}
}
