/*
 * Holds the operation period and identification fields of the sitActual page. The constructor
 * binds four text fields to the page. on_update rejects a start or end date outside fixed limits
 * as soon as it is entered. validar reports empty fields and an end date earlier than the start
 * date. The start and end dates kept here are also read by the investment and financing tables
 * when they validate their rows.
 */
package fme;

import java.util.Date;

import javax.swing.JOptionPane;

//---------------------------------------------------------------------------
class CBRegisto_Calend2 extends CBRegisto{

	// Object Frame in which the component resides
	Frame_sitActual PAG=null;

	//------------------------------------------------------------
	CBRegisto_Calend2(){
		tag="sitActual";
		// Get page Object by registered name
		PAG=	((Frame_sitActual)fmeFrame.Paginas.getPage("sitActual"));
		// Without the page no fields are registered and started stays false.
		if(PAG==null)
			return;
		else
			started=true;

		// Map GUI components into variable space
		super.Campos.add(new CHCampo_Text("des_prog", PAG.getJTextField(), null ,this));
		super.Campos.add(new CHCampo_Text("des_lig", PAG.getJTextField_Lig(), null ,this));
		// Both dates use the date validator, and their text is what on_update and validar parse.
		super.Campos.add(new CHCampo_Text("data_ini_fisi", PAG.getJTextField_DataInicial2(), CFLib.VLD_DATA ,this));
		super.Campos.add(new CHCampo_Text("data_fim_fisi", PAG.getJTextField_DataFinal2(), CFLib.VLD_DATA ,this));
	}

	//____________________________________________________________________________
	void on_update(String tag){
		// Each check runs only for the field just changed and only when that field holds text; an
		// offending value is cleared before the error dialog is shown.
		if((tag.equals("data_fim_fisi"))  && (! this.getByName("data_fim_fisi").v.equalsIgnoreCase("")))
		{
			Date df = CFType_Data.parse_date("2013-12-31");
			Date dt = CFType_Data.parse_date((this.getByName("data_fim_fisi")).v);
			if(df.before(dt))
			{
				this.getByName("data_fim_fisi").clear();
				JOptionPane.showMessageDialog(null, "A Data inserida não pode ser posterior a 2013-12-31","Erro", JOptionPane.ERROR_MESSAGE);

			}
		}
		if((tag.equals("data_ini_fisi"))  && (! this.getByName("data_ini_fisi").v.equalsIgnoreCase("")))
		{
			Date di = CFType_Data.parse_date("2012-04-17");
			Date dt = CFType_Data.parse_date((this.getByName("data_ini_fisi")).v);
			// A start date equal to the limit passes, because only a strictly earlier date is
			// rejected.
			if(di.after(dt))
			{
				this.getByName("data_ini_fisi").clear();
				JOptionPane.showMessageDialog(null, "A data inserida não pode ser anterior à data de submissão do Pedido de Apoio","Erro", JOptionPane.ERROR_MESSAGE);

			}
		}
	}
	//____________________________________________________________________________
	CHValid_Grp validar(CHValid_Grp err_list){
		if(err_list==null)
			err_list=new CHValid_Grp(this,"Designação da Infra-estrutura");

		if(getByName("des_prog").isEmpty())
			err_list.add_msg(new CHValid_Msg("des_prog","Designação da Infra-estrutura - %o"));
		if(getByName("des_lig").isEmpty())
			err_list.add_msg(new CHValid_Msg("des_lig","Identificação do ponto de ligação - %o"));
		if(getByName("data_ini_fisi").isEmpty())
			err_list.add_msg(new CHValid_Msg("data_ini_fisi","Data de Início da Operação - %o"));
		if(getByName("data_fim_fisi").isEmpty())
			err_list.add_msg(new CHValid_Msg("data_fim_fisi","Data de Termo da Operação - %o"));

		// This check runs only when both dates are present, and equal dates pass because only a
		// strictly earlier end date is reported.
		if(!getByName("data_ini_fisi").isEmpty() && !getByName("data_fim_fisi").isEmpty()
				&& CFType_Data.parse_date((this.getByName("data_fim_fisi")).v).before(CFType_Data.parse_date((this.getByName("data_ini_fisi")).v)))
			err_list.add_msg(new CHValid_Msg("data_fim_fisi","Data de Termo da Operação não pode ser inferior à Data de Início da Operação  - %o"));

		return err_list;
	}

}

	//---------------------------------------------------------------------------
