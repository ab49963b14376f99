/*
 * Promoter page: a NIF box, an application-year box and an authorisation check box at fixed
 * positions, each made lazily by its getter so registers get the same instance. clear_page empties
 * the Promotor and DadosGerais registers and then fires the year's update; validar_pg collects
 * both registers' checks under the page caption.
 */
package fme;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

//---------------------------------------------------------------------------
class Frame_IdPromotor extends DefaultFrame{
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane=null;
	private JTextField jTextField_NIF=null;
	private JTextField jTextField_AnoCand=null;
	private JCheckBox jCheckBox_Aut=null;

	public Frame_IdPromotor(){
		super();
		initialize(getJContentPane());
	}

	private JPanel getJContentPane(){
		if(jContentPane==null){
			jContentPane=new JPanel();
			jContentPane.setLayout(null);
			jContentPane.add(novo_label("Identificação do Promotor", 15, 15, 400), null);
			jContentPane.add(novo_label("NIF", 30, 50, 200), null);
			jContentPane.add(getJTextField_NIF(), null);
			jContentPane.add(novo_label("Dados Gerais", 15, 100, 400), null);
			jContentPane.add(novo_label("Ano de Candidatura", 30, 135, 200), null);
			jContentPane.add(getjTextField_AnoCand(), null);
			jContentPane.add(getJCheckBox_Aut(), null);
		}
		return jContentPane;
	}

	JTextField getJTextField_NIF(){
		// Created on the first call, so the field bound in CBRegisto_Promotor and the one added to
		// the page are the same object.
		if(jTextField_NIF==null) jTextField_NIF=novo_campo(240, 50, 120, true);
		return jTextField_NIF;
	}

	JTextField getjTextField_AnoCand(){
		if(jTextField_AnoCand==null) jTextField_AnoCand=novo_campo(240, 135, 60, true);
		return jTextField_AnoCand;
	}

	JCheckBox getJCheckBox_Aut(){
		if(jCheckBox_Aut==null){
			jCheckBox_Aut=new JCheckBox("<html>Autorizo a utilização dos dados desta candidatura para fins de gestão, acompanhamento e avaliação do programa.</html>");
			jCheckBox_Aut.setBounds(26, 175, 610, 40);
			jCheckBox_Aut.setFont(fmeFrame.letra);
		}
		return jCheckBox_Aut;
	}

	public void clear_page(){
		CBData.Promotor.clear();
		CBData.DadosGerais.clear();
		// Clearing fires no on_update, so this call passes the emptied year on to DadosGerais.
		CBData.DadosGerais.on_update("ano_cand");
	}

	public CHValid_Grp validar_pg(){
		CHValid_Grp v=new CHValid_Grp(fmeFrame.Paginas.getCaption("IdPromotor"));
		v.add_grp(CBData.Promotor.validar(null));
		v.add_grp(CBData.DadosGerais.validar(null));
		return v;
	}
}
