/*
 * Register for the eligible total on the aprovHidro page; updateTotalElegivel turns a double into
 * text and stores it through the field without firing on_update.
 */
package fme;

//---------------------------------------------------------------------------
class CBRegisto_fOper extends CBRegisto{
	public String getPagina() {
		return "aprovHidro";
	}

	CBRegisto_fOper(){
		tag="fOper";
		Frame_aprovHidro PAG=(Frame_aprovHidro)fmeFrame.Paginas.getPage("aprovHidro");
		if(PAG==null)
			return;
		started=true;
		super.Campos.add(new CHCampo_Text("total_elegivel", PAG.getJTextField_Elegivel(), null ,this));
	}

	void updateTotalElegivel(double total){
		getByName("total_elegivel").setStringValue(_lib.to_string(total));
	}
}
