/*
 * Binds the candidature year and the data-use authorisation checkbox of the IdPromotor page. init
 * fills the year with the current calendar year and runs on_update, which passes the year on to
 * the project data and to the aH module. validar checks the year against the configured range and
 * requires the authorisation.
 */
package fme;

import java.util.Calendar;

import javax.swing.JCheckBox;

//---------------------------------------------------------------------------
class CBRegisto_DadosGerais extends CBRegisto{
	public String getPagina() {
		return "IdPromotor";
	}

	// Object Frame in which the component resides
	Frame_IdPromotor PAG=null;

	//------------------------------------------------------------
	CBRegisto_DadosGerais(){
		tag="DadosGerais";
		// Get page Object by registered name
		PAG=	((Frame_IdPromotor)fmeFrame.Paginas.getPage("IdPromotor"));
		if(PAG==null)
			return;
		else
			started=true;

		// Map GUI components into variable space
		super.Campos.add(new CHCampo_Text("ano_cand", PAG.getjTextField_AnoCand(), CFLib.VLD_ANO_CAND ,this));

		// aut_dados takes its value from the page checkbox as one of the two options "1" and "0".
		CHCampo_Opt aut = new CHCampo_Opt("aut_dados", this);
		aut.setOptions("1","0");
		aut.addComponent(PAG.getJCheckBox_Aut());
		aut.dummy=new JCheckBox();
		super.Campos.add(aut);
	}

	//------------------------------
	void init(){
		getByName("ano_cand").setStringValue(Integer.toString(Calendar.getInstance().get(Calendar.YEAR)));
		// Calling on_update directly lets the dependent modules see the default year, not only
		// later edits.
		on_update("ano_cand");
	}

	//____________________________________________________________________________
	void on_update(String tag){
		if (tag.equals("ano_cand")){
			CBData.on_update_proj_agr();
			// tell agrHidrico module that the anoCandidatura changed
			int ano=0;
			// An empty year is passed on as 0 rather than parsed.
			if(!(this.getByName(tag).v.equals("")))
				ano=Integer.parseInt(this.getByName(tag).v);
			CBData.aH.onUpdateAnoCand(ano);
		}
	}

	//____________________________________________________________________________
	CHValid_Grp validar(CHValid_Grp err_list){
		if(err_list==null)
			err_list=new CHValid_Grp(this,"Dados Gerais");

		// Sync component values to internal memory
		extract();

		if(getByName("ano_cand").isEmpty())
			err_list.add_msg(new CHValid_Msg("ano_cand","Ano de Candidatura - %o"));
		else{
			int ano_cand=Integer.parseInt(getByName("ano_cand").v);
			if (ano_cand<CFLib.VLD_ANO_CAND.ano_inicial || ano_cand>CFLib.VLD_ANO_CAND.ano_final){
				// When both bounds are equal the message names the single allowed year; otherwise
				// it names the first and the last year, so bounds 5 and 7 give "começa em 5 e
				// termina em 7".
				String msg= CFLib.VLD_ANO_CAND.ano_inicial==CFLib.VLD_ANO_CAND.ano_final
						? "só pode ser "+CFLib.VLD_ANO_CAND.ano_inicial
						: "começa em "+CFLib.VLD_ANO_CAND.ano_inicial+" e termina em "+CFLib.VLD_ANO_CAND.ano_final;
						err_list.add_msg(new CHValid_Msg("ano_cand","Ano de Candidatura "+msg));
			}
		}
		if(getByName("aut_dados").isEmpty())
			err_list.add_msg(new CHValid_Msg("aut_dados","Autorização de utilização de dados - %o"));

		return err_list;
	}
}

	//---------------------------------------------------------------------------
