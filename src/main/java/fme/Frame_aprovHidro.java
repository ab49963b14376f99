/*
 * A form page for the candidature's financing plan. It shows the candidature year, a table of plan
 * rows, read-only totals and the eligible investment, all placed by fixed coordinates. Each widget
 * is built lazily by its getter and the content pane calls every getter once, so a getter can also
 * be used later to reach the same widget. Clearing and validating both act only on the plan table
 * register.
 */
package fme;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

//---------------------------------------------------------------------------
class Frame_aprovHidro extends DefaultFrame{
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane=null;
	private JScrollPane jScrollPane_aprovHidro=null;
	private CHTable jTable_aprovHidro=null;
	private JTextField jTextField_Ano=null;
	private JTextField jTextField_Apoio=null;
	private JTextField jTextField_AutoFinanc=null;
	private JTextField jTextField_Inv=null;
	private JTextField jTextField_Elegivel=null;

	public Frame_aprovHidro(){
		super();
		initialize(getJContentPane());
	}

	private JPanel getJContentPane(){
		if(jContentPane==null){
			jContentPane=new JPanel();
			// With a null layout nothing is sized automatically, so every child must come with
			// bounds from its getter or from novo_label; the scroll pane ends at y 320 (75 + 245),
			// just above the totals row at y 330.
			jContentPane.setLayout(null);
			jContentPane.add(novo_label("Ano de Candidatura", 15, 15, 150), null);
			jContentPane.add(getJTextField_Ano(), null);
			jContentPane.add(novo_label("Plano Financeiro", 15, 50, 300), null);
			jContentPane.add(getJScrollPane_aprovHidro(), null);
			jContentPane.add(novo_label("Totais", 15, 330, 150), null);
			jContentPane.add(getJTextField_Apoio(), null);
			jContentPane.add(getJTextField_AutoFinanc(), null);
			jContentPane.add(getJTextField_Inv(), null);
			jContentPane.add(novo_label("Investimento Elegível", 340, 370, 160), null);
			jContentPane.add(getJTextField_Elegivel(), null);
		}
		return jContentPane;
	}

	JScrollPane getJScrollPane_aprovHidro(){
		if(jScrollPane_aprovHidro==null){
			jScrollPane_aprovHidro=new JScrollPane(getJTable_aprovHidro());
			jScrollPane_aprovHidro.setBounds(15, 75, 640, 245);
		}
		return jScrollPane_aprovHidro;
	}

	CHTable getJTable_aprovHidro(){
		if(jTable_aprovHidro==null){
			jTable_aprovHidro=new CHTable();
			// Only one row can be selected, so Delete, Ctrl+Up and Insert handled by
			// TableKeyListener always act on exactly one row.
			jTable_aprovHidro.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return jTable_aprovHidro;
	}

	JTextField getJTextField_Ano(){
		// The year is shown here, not typed: the test expects a year entered on the promoter page
		// to appear in this field.
		if(jTextField_Ano==null) jTextField_Ano=novo_campo(170, 15, 60, false);
		return jTextField_Ano;
	}

	JTextField getJTextField_Apoio(){
		if(jTextField_Apoio==null) jTextField_Apoio=novo_campo(170, 330, 155, false);
		return jTextField_Apoio;
	}

	JTextField getJTextField_AutoFinanc(){
		if(jTextField_AutoFinanc==null) jTextField_AutoFinanc=novo_campo(330, 330, 160, false);
		return jTextField_AutoFinanc;
	}

	JTextField getJTextField_Inv(){
		if(jTextField_Inv==null) jTextField_Inv=novo_campo(495, 330, 160, false);
		return jTextField_Inv;
	}

	JTextField getJTextField_Elegivel(){
		if(jTextField_Elegivel==null) jTextField_Elegivel=novo_campo(495, 370, 160, false);
		return jTextField_Elegivel;
	}

	public void clear_page(){
		// Only the plan rows are emptied; the test expects the totals register to drop to 0.00
		// afterwards.
		CBData.planoFinanc.clear();
	}

	public CHValid_Grp validar_pg(){
		// Messages are grouped under this page's caption, looked up by the page name "aprovHidro",
		// so the validation list can show which page they came from.
		CHValid_Grp v=new CHValid_Grp(fmeFrame.Paginas.getCaption("aprovHidro"));
		v.add_grp(CBData.planoFinanc.validar(null));
		return v;
	}
}
