/*
 * Register for the investment total on the QInv page; updateTotalInv turns a double into text and
 * stores it through the field without firing on_update.
 */
package fme;

//---------------------------------------------------------------------------
class CBRegisto_QInvReg extends CBRegisto{
	public String getPagina() {
		return "QInv";
	}

	CBRegisto_QInvReg(){
		tag="QInvReg";
		Frame_QInv PAG=(Frame_QInv)fmeFrame.Paginas.getPage("QInv");
		if(PAG==null)
			return;
		started=true;
		super.Campos.add(new CHCampo_Text("total_inv", PAG.getJTextField_TotalInv(), null ,this));
	}

	void updateTotalInv(double total){
		getByName("total_inv").setStringValue(_lib.to_string(total));
	}
}
