/*
 * Register holding the application year from the aprovHidro page; onUpdateAnoCand copies a year
 * into it.
 */
package fme;

//---------------------------------------------------------------------------
class CBRegisto_agrHidrico extends CBRegisto{
	public String getPagina() {
		return "aprovHidro";
	}

	CBRegisto_agrHidrico(){
		tag="agrHidrico";
		Frame_aprovHidro PAG=(Frame_aprovHidro)fmeFrame.Paginas.getPage("aprovHidro");
		if(PAG==null)
			return;
		started=true;
		super.Campos.add(new CHCampo_Text("ano_cand", PAG.getJTextField_Ano(), null ,this));
	}

	// 0 is a blank year.
	void onUpdateAnoCand(int ano){
		// The started check matters: without the page no field is added, and getByName would
		// return null.
		if(started) getByName("ano_cand").setStringValue(ano==0? "" : Integer.toString(ano));
	}
}
