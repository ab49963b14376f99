/*
 * Manages the investment classification table of the QInv page. Each row has a description and a
 * unit chosen from lookup tables, a quantity, start and end dates, an amount, a VAT rate and a
 * computed total. on_updateColunas builds the columns and sets the static _iva flag, which decides
 * whether the total adds VAT. on_update fills codes from the chosen descriptions, rejects dates
 * outside fixed limits, recomputes the row total and pushes the sum of all totals to QInvReg and
 * fOper. validar checks each row for missing cells and for dates outside the operation period held
 * by Calend2.
 */
package fme;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

//---------------------------------------------------------------------------
class CBTabela_QInv extends CBTabela{
	public String getPagina() {
		return "QInv";
	}

	/**
	 * dti and dtf are the earliest and latest dates accepted in the date columns; they are parsed
	 * once here and read by on_update.
	 */
	private  DateFormat formato_data = new SimpleDateFormat("yyyy-MM-dd");
	private Date dti ;
	private Date dtf ;
	//------------------------------------
	JComboBox cboEstabs=null;
	Frame_QInv PAG =null;

	/**
	 * Static, so every instance shares the VAT mode; it holds the inverse of the last argument
	 * passed to on_updateColunas.
	 */
	static boolean _iva=false;

	//------------------------------------------------------------
	CBTabela_QInv(){

		try {
			dti=formato_data.parse("2010-01-29");
			dtf = formato_data.parse("2013-12-31");
		} catch (ParseException e) {

			e.printStackTrace();
		}
		tag="Inv";
		PAG =	(Frame_QInv)fmeFrame.Paginas.getPage("QInv");
		if(PAG==null)
			return;
		PAG.getJTable_QInv().setName("QInv_Tabela");
		started=true;
		// Called with true, so a new table starts with _iva false and its total column simply
		// copies the amount.
		on_updateColunas(true);

		init_dados(12);
	}
	void on_updateColunas(boolean iva){
		// When iva is false, _iva becomes true and on_update applies the VAT rate when computing
		// the iva column.
		_iva=!iva;
		// Set model with available data containers
		cols=new CHTabColModel[10];
		cols[0]=new CHTabColModel("descricao", "Classificação/Descrição",true,true,false,null);
		cols[1]=new CHTabColModel("descricao_d", "Classificação/<br>Descrição",true,true,true,null);
		cols[2]=new CHTabColModel("unicap", "Unidade",true,true,false,null);
		cols[3]=new CHTabColModel("unicap_d", "Unidade",true,true,true,null);
		cols[4]=new CHTabColModel("unidades", "Quantidade",true,true,true,CFLib.VLD_VALOR_0);
		cols[5]=new CHTabColModel("calendario_in", "Data<br>de<br>Início",true,true,true,CFLib.VLD_DATA);
		cols[6]=new CHTabColModel("calendario_fim", "Data<br>de<br>Conclusão",true,true,true,CFLib.VLD_DATA);
		cols[7]=new CHTabColModel("montante", "<html>Investimento",true,true,true,CFLib.VLD_VALOR_0);
		cols[9]=new CHTabColModel("iva", "<html>Investimento<br> Total</html>",true,false,true,CFLib.VLD_VALOR_0);
		// Only the taxaiva column definition and its title depend on the argument; the other nine
		// columns are fixed.
		if (iva) cols[8]=new CHTabColModel("taxaiva", "<html>Taxa<br>de IVA (%)</html>",true,true,false,CFLib.VLD_VALOR_0);
		else cols[8]=new CHTabColModel("taxaiva", "<html>Taxa<br>de IVA</html>",true,true,true,CFLib.VLD_VALOR_0);

		// Set grouping/column titleSpanning
		ui=new GroupableTableHeaderUI();
		ui.setH(5, PAG.getJTable_QInv());
		// Initialize
		init_handler(PAG.getJTable_QInv());
		// Establhish handler
		PAG.getJTable_QInv().addKeyListener(new TableKeyListener(this));
		PAG.getJTable_QInv().tab=this;
		// Customize columns:

		//   GUI customization per column
		handler.width=PAG.getJScrollPane_QInv().getWidth();
		handler.set_col_text(0, 0.05, "C");
		handler.set_col_comboS(1, 0.15, null,CTabelas.desc,1,700);
		handler.set_col_comboS(3, 0.105, null,CTabelas.UniExp,1,185);
		handler.set_col_text(4, 0.1, "R");
		handler.set_col_text(5, 0.1, "C");
		handler.set_col_text(7, 0.117, "C");
		handler.set_col_text(9, 0.117, "C");
		// Recompute dependent columns for each row
		for(int i=0;i<dados.size();i++)
			on_update("montante", i, null,null);
	}

	// On events handling

	// Fill the combo with the distinct locations of the location table
	void _populate_n_local2(SteppedComboBox cboFiltered,int row){
		String n_local=getColValue("n_ordem", row);// Current value

		// With a temporary table, build a filtered vector
		CTabela N_local=new CTabela();

		Vector<String> locs=new Vector<>();

		N_local.dCol=0;
		N_local.cCol=0;

		if (!CBData.LocalInd.dados.isEmpty()){

			// Offers one entry per distinct non-blank n_ordem of LocalInd and keeps the first row
			// with each value; for example, n_ordem values "1", "", "1", "2" keep rows 0 and 3.
			for(int i=0;i<CBData.LocalInd.dados.size();i++){
				if(!CBData.LocalInd.getColValue("n_ordem", i).equalsIgnoreCase("")
						&& !locs.contains(CBData.LocalInd.getColValue("n_ordem", i))){
					N_local.data_table.add(CBData.LocalInd.dados.elementAt(i));
					locs.add(CBData.LocalInd.getColValue("n_ordem", i));
				}
			}
		}
		else
			N_local.data_table=new Vector<>();
		N_local._populateComboBox(cboFiltered, n_local);
	}

	//_________________________________
	boolean on_del_row(){
		if(!super.on_del_row()) return false;
		return true;
	}

	//_________________________________
	boolean on_up_row(){
		if(!super.on_up_row()) return false;
		return true;
	}
	//_________________________________
	boolean on_copy_row(){
		if(!super.on_copy_row()) return false;
		return true;
	}

	//____________________________________________________________________________
	void on_update(String colname,int nRow,String v,String x){
		if(colname.equals("descricao_d")){
			// The chosen text is looked up in column 1 of CTabelas.desc, and the column-0 value of
			// the match is stored in descricao; unicap_d and classe_d fill their own columns the
			// same way.
			String s=(CTabelas.desc.lookup(1,v,0));
			setColValue("descricao", nRow,s);
		}
		// Date cells are checked only when the new value is non-blank; a date before dti or after
		// dtf is cleared after an error dialog.
		if((colname.equals("calendario_in")||colname.equals("calendario_fim"))&& !v.equalsIgnoreCase(""))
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
		if(colname.equals("unicap_d")){
			String unicap=CTabelas.UniExp.lookup(1,v,0);
			setColValue("unicap", nRow, unicap);
		}
		if(colname.equals("classe_d")){
			String classe=CTabelas.DespInd.lookup(1,v,0);
			setColValue("classe", nRow, classe);
		}

		// Compute the total with VAT for the row
		if(colname.equals("montante")||colname.equals("taxaiva")){
			String valComIva="";
			if(_iva){
				String taxa_iva=getColValue("taxaiva",nRow);
				// A row without a VAT rate gets an empty total, which the sum below skips.
				if(taxa_iva.length()==0) valComIva="";
				else{
					double valor=0;
					double taxa=0;
					if (!(getColValue("montante",nRow).equals("")))
						valor=Double.parseDouble(getColValue("montante",nRow));
					if (!(getColValue("taxaiva",nRow).equals("")))
						if(getColValue("taxaiva",nRow).equals("0"))
							taxa=0;
						else
							taxa=Double.parseDouble(taxa_iva)/100.0;

					double rata=0;
					// Under regime_iva "2", only the non-recoverable part of VAT is added: total =
					// amount × (1 + rate × (1 − pro_rata)). For amount 1000 and rate 23, any other
					// regime gives 1230, while pro_rata 50 gives 1000 × 1.115 = 1115.
					if (CBData.RegimeIva.getByName("regime_iva").v.equals("2"))
						rata =CBData.RegimeIva.getByName("pro_rata").valueAsDouble()/100.0;

					valComIva = _lib.to_string(_lib.round(valor*(1+taxa*(1-rata)) ));
				}
			}else{
				valComIva=this.getColValue("montante",nRow);	
			}
			setColValue("iva", nRow, valComIva);
		}
		// Update totals
		double invTotal=0;
		// The grand total is recomputed from every row on each update, whichever column changed,
		// and is passed both as the total investment and as the eligible total.
		for(int i=0;i<dados.size();i++)
			if(!(this.getColValue("iva", i).equals("")))
				invTotal=invTotal+ Double.parseDouble(getColValue("iva", i));


		CBData.QInvReg.updateTotalInv(invTotal);
		CBData.fOper.updateTotalElegivel(invTotal);
		handler.j.repaint(); // force table repaint
	}

	//____________________________________________________________________________
	CHValid_Grp validar(CHValid_Grp err_list){
		// Stop editing table cell
		handler.stop_editing();
		if(err_list==null)  err_list=new CHValid_Grp(this,"Classificação dos Investimentos");

		// Requirements: treat empty list
		if(isEmpty())
			err_list.add_msg(new CHValid_Msg("q_invest","Lista vazia"));


		// Treat valid entries
		Date fim = null;

		Date init = null;
		for(int i=0;i<dados.size();i++){

			// Check incomplete
			String mask=getMask(i);
			// getMask supplies one character per column for the incomplete-cell check.
			TabError[] e=isIncompletAll(i, mask);
			fim = null;
			init = null;

			// Blank dates stay null, so the order and period checks below run only when a row has
			// both dates.
			if (!(this.getColValue("calendario_in", i)).isEmpty() && !((this.getColValue("calendario_in", i)).equalsIgnoreCase("")))
				init=CFType_Data.parse_date(this.getColValue("calendario_in", i));
			if (!(this.getColValue("calendario_fim", i)).isEmpty() && !((this.getColValue("calendario_fim", i)).equalsIgnoreCase("")))
				fim=CFType_Data.parse_date(this.getColValue("calendario_fim", i));

			if(init!= null && fim != null)
			{
				if(init.after(fim))
					err_list.add_msg(new CHValid_Msg("calendario_in", "Data de Conclusão não pode ser anterior à Data de Início"));
				// The row's dates are compared with the operation start and end held in Calend2;
				// each bound is checked only when that field is filled, and messages carry the
				// 1-based row number.
				if(!CBData.Calend2.getByName("data_ini_fisi").isEmpty() && CFType_Data.parse_date((CBData.Calend2.getByName("data_ini_fisi").v)).after((init)))
					err_list.add_msg(new CHValid_Msg("calendario_in", "Linha "+(i+1)+" - Data de Início do Investimento não pode ser anterior à Data de Início da Operação"));
				if(!CBData.Calend2.getByName("data_fim_fisi").isEmpty() && CFType_Data.parse_date((CBData.Calend2.getByName("data_fim_fisi").v)).before((fim)))
					err_list.add_msg(new CHValid_Msg("calendario_fim", "Linha "+(i+1)+" - Data de Conclusão do Investimento não pode ser posterior à Data de Termo da Operação"));
			}

			for(int ii=0;e!=null && ii<e.length;ii++)
				err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg("Linha %L incompleta: %T - %o"),e[ii].row,e[ii].col));
		}
		return err_list;
	}
	//------------------------------------------------------------
	private String getMask(int nRow){
		// Create validation mask from column structure

		StringBuffer mask=new StringBuffer("-R-R-RRR"); // Default mask
		// The mask has ten characters, one per column; only the last two, for taxaiva and iva,
		// depend on _iva.
		if (_iva) mask.append("RR");
		else mask.append("--");
		return mask.toString();
	}
}
	//---------------------------------------------------------------------------
