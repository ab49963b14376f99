/*
 * Register for the promoter page: when the IdPromotor page exists, it is started and holds one
 * text field, nif, bound to that page's NIF box, and validation reports the NIF when it is empty.
 */
package fme;

//---------------------------------------------------------------------------
class CBRegisto_Promotor extends CBRegisto{
	public String getPagina() {
		return "IdPromotor";
	}

	CBRegisto_Promotor(){
		tag="Promotor";
		Frame_IdPromotor PAG=(Frame_IdPromotor)fmeFrame.Paginas.getPage("IdPromotor");
		if(PAG==null)
			return;
		started=true;
		super.Campos.add(new CHCampo_Text("nif", PAG.getJTextField_NIF(), null ,this));
	}

	CHValid_Grp validar(CHValid_Grp err_list){
		if(err_list==null)
			err_list=new CHValid_Grp(this,"Identificação do Promotor");
		extract();
		if(getByName("nif").isEmpty())
			err_list.add_msg(new CHValid_Msg("nif","NIF - %o"));
		return err_list;
	}
}
