/*
 * Register on the aprovHidro page with three text fields, apoio, autoFinanc and inv, written to
 * XML in that order; it is started only when that page exists, and none of the fields has a
 * validator.
 */
package fme;

//---------------------------------------------------------------------------
class CBRegisto_TotFinanc extends CBRegisto{
	public String getPagina() {
		return "aprovHidro";
	}

	CBRegisto_TotFinanc(){
		tag="TotFinanc";
		Frame_aprovHidro PAG=(Frame_aprovHidro)fmeFrame.Paginas.getPage("aprovHidro");
		if(PAG==null)
			return;
		started=true;
		super.Campos.add(new CHCampo_Text("apoio", PAG.getJTextField_Apoio(), null ,this));
		super.Campos.add(new CHCampo_Text("autoFinanc", PAG.getJTextField_AutoFinanc(), null ,this));
		super.Campos.add(new CHCampo_Text("inv", PAG.getJTextField_Inv(), null ,this));
	}
}
