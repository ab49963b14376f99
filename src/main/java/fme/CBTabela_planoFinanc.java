/*
 * Manages the financing plan table of the aprovHidro page. Each row has a date, a support amount,
 * a self-financing amount and a computed investment equal to the sum of the two amounts. on_update
 * checks dates against fixed limits, recomputes the row sum and writes column totals, obtained
 * through getValorColuna, into the TotFinanc fields. validar skips fully empty rows; for the rest
 * it checks the date against the operation period held by Calend2 and reports each missing cell.
 */
package fme;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;

//---------------------------------------------------------------------------
class CBTabela_planoFinanc extends CBTabela{
	public String getPagina() {
		return "aprovHidro";
	}

	//------------------------------------
	Frame_aprovHidro PAG =null;
	/**
	 * dti and dtf bound the dates accepted in on_update; they are parsed once when the table is
	 * built.
	 */
	private DateFormat formato_data = new SimpleDateFormat("yyyy-MM-dd");
	private Date dti ;
	private Date dtf ;
	//------------------------------------------------------------
	CBTabela_planoFinanc(){
		try {
			dti=formato_data.parse("2010-01-29");
			dtf = formato_data.parse("2013-12-31");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Get page Object by registered name
		tag="planoFinanc";
		PAG =	(Frame_aprovHidro)fmeFrame.Paginas.getPage("aprovHidro");
		if(PAG==null)
			return;

		started=true;

		// Set model with available data containers
		cols=new CHTabColModel[4];
		cols[0]=new CHTabColModel("data", "Data",true,true,true,CFLib.VLD_DATA);
		cols[1]=new CHTabColModel("apoio", "Apoio",true,true,true,CFLib.VLD_VALOR_0);
		cols[2]=new CHTabColModel("autoFinanc", "AutoFinanciamento",true,true,true,CFLib.VLD_VALOR_0);
		// inv is set by on_update as apoio + autoFinanc.
		cols[3]=new CHTabColModel("inv", "Investimento",true,false,true,CFLib.VLD_VALOR_0);


		init_dados(8);

		// Initialize
		init_handler(PAG.getJTable_aprovHidro());
		// Establhish handler
		PAG.getJTable_aprovHidro().addKeyListener(new TableKeyListener(this));
		PAG.getJTable_aprovHidro().tab=this;
		// Customize columns:
		//   GUI customization per column
		handler.width=PAG.getJScrollPane_aprovHidro().getWidth()-21;
		handler.set_col_text(0, 0.25, "C");
		handler.set_col_text(1, 0.25, "R");
		handler.set_col_text(2, 0.251, "R");
		handler.set_col_text(3, 0.251, "R");


	}

	//_________________________________
	boolean on_del_row(){
		if(!super.on_del_row()) return false;
		return true;
	}
	//---------------------------------------------------
	void numerar(int nCol){
		// Build & apply old & new index
		String[] velho  =new String[dados.size()];
		String[] novo   =new String[dados.size()];
		// Non-empty rows are numbered 1, 2, 3 in order and empty rows get a blank, so rows filled,
		// empty, filled become "1", "", "2"; EstabInd is then refreshed so that tables using the
		// numbers see them.
		int n=0;
		for(int i=0;i<dados.size();i++){
			velho[i]=dados.elementAt(i)[nCol];
			novo[i]=isRowEmpty(i)? "":Integer.toString(++n);
			dados.elementAt(i)[nCol]=novo[i];
		}
		// Refresh tables that use it
		CTabelas.EstabInd.refresh();
	}

	//____________________________________________________________________________
	void on_update(String colname,int nRow,String v,String x){
		// The date check runs only when the table has data and the new value is non-blank; a date
		// outside dti..dtf is cleared after an error dialog.
		if(colname.equals("data")&& !isEmpty() && !v.equalsIgnoreCase(""))
		{
			DateFormat data = new SimpleDateFormat("yyyy-MM-dd");
			Date dt = new Date();
			try {
				dt = data.parse(getColValue(colname,nRow));
			} catch (ParseException e) {

				e.printStackTrace();
			}

			if(dt.before(dti))
			{
				JOptionPane.showMessageDialog(null, "Data inválida","Erro", JOptionPane.ERROR_MESSAGE);
				setColValue(colname, nRow,"");
			}
			if(dt.after(dtf))
			{
				JOptionPane.showMessageDialog(null, "A Data inserida não pode ser posterior a 2013-12-31","Erro", JOptionPane.ERROR_MESSAGE);
				setColValue(colname, nRow,"");
			}
		}
		if(colname.equals("apoio")||colname.equals("autoFinanc")){
			// Blank cells count as zero, so apoio 100 with a blank autoFinanc gives inv "100.0"
			// through String.valueOf.
			double inv=0.0 ;
			if (! (this.getColValue("apoio", nRow).equals("")))
				inv=inv+Double.parseDouble(this.getColValue("apoio", nRow));
			if (!(this.getColValue("autoFinanc", nRow).equals("")))
				inv=inv+Double.parseDouble(this.getColValue("autoFinanc", nRow));
			this.setColValue("inv", nRow, String.valueOf(inv));	
		}
		// Only the total of the changed column is rewritten, but the inv total is recomputed after
		// either change because inv depends on both columns.
		if(colname.equals("apoio")){
			CBData.TotFinanc.getByName("apoio").setStringValue(_lib.to_string(this.getValorColuna("apoio")));
		}
		if(colname.equals("autoFinanc")){
			CBData.TotFinanc.getByName("autoFinanc").setStringValue(_lib.to_string(this.getValorColuna("autoFinanc")));
		}
		if(colname.equals("autoFinanc")||colname.equals("apoio")){
			CBData.TotFinanc.getByName("inv").setStringValue(_lib.to_string(this.getValorColuna("inv")));
		}
	}

	/**
	 * Sums one column over every row, converting each cell's text with _lib.to_double.
	 */
	double getValorColuna(String colname){
		double valorTotal=0.0;
		for(int i=0;i<dados.size();i++)
			valorTotal=valorTotal+_lib.to_double(this.getColValue(colname, i));
		return valorTotal;
	}

	//------------------------------------------------------------
	String on_xml(String colname,int row,String v){
		// Only a freguesia column is translated through CTabelas.Freguesias; every other column
		// yields an empty string.
		if(colname.equals("freguesia")) return on_xml_d(colname,CTabelas.Freguesias, v);
		else                            return "";
	}

	//____________________________________________________________________________
	CHValid_Grp validar(CHValid_Grp err_list){
		if(err_list==null)  err_list=new CHValid_Grp(this,"Plano Financeiro");

		// Requirements: treat empty list
		if(isEmpty())
			err_list.add_msg(new CHValid_Msg("local","Lista vazia"));


		// Treat valid entries

		for(int i=0;i<dados.size();i++){
			// The three flags follow the order of cols 0 to 2, so the same index serves both for
			// the emptiness test and for the column tag in the incomplete-row messages.
			boolean[] empty = new boolean[3];


			empty[0]=getColValue("data",  i).equals("");
			empty[1]=getColValue("apoio",  i).equals("");
			empty[2]=getColValue("autoFinanc",  i).equals("");


			// A row whose data, apoio and autoFinanc are all blank is ignored, so only partly
			// filled rows are reported.
			if(!isRowEmpty(empty)){
				Date data = null;

				if (!(this.getColValue("data", i)).isEmpty() && !((this.getColValue("data", i)).equalsIgnoreCase("")))
					data = (CFType_Data.parse_date(this.getColValue("data", i)));

				
				if(data != null)
				{
				// The row date must lie within the operation period from Calend2, and each bound
				// is checked only when it is filled; the row at index 2 is reported as "Linha 3".
				if(!CBData.Calend2.getByName("data_ini_fisi").isEmpty() && (CFType_Data.parse_date((CBData.Calend2.getByName("data_ini_fisi").v)).after((data))))
					err_list.add_msg(new CHValid_Msg("calendario_in", "Linha "+(i+1)+" - Data não pode ser anterior à Data de Início da Operação"));
				if(!CBData.Calend2.getByName("data_fim_fisi").isEmpty() && (CFType_Data.parse_date((CBData.Calend2.getByName("data_fim_fisi").v)).before((data))))
				err_list.add_msg(new CHValid_Msg("calendario_fim", "Linha "+(i+1)+" - Data não pode ser posterior à Data de Termo da Operação"));
				}

				for(int ii=0;ii<empty.length;ii++){
					if (getColValue(cols[ii].col_tag,  i).equals(""))
						err_list.add_msg(new CHValid_Msg("incomplet","Linha "+(i+1)+" incompleta: "+cols[ii].col_tag+" - %o"));
				
				}
			}
		}

		return err_list;
	}

	/**
	 * Returns true only when every flag is true; this overload takes flags, unlike the
	 * isRowEmpty(int) used by numerar.
	 */
	private boolean isRowEmpty(boolean[] empty)
	{
		for(int ii=0;ii<empty.length;ii++)
		{
			if(!empty[ii])
				return false;
		}

		return true;
	}
}
	//---------------------------------------------------------------------------
