/*
 * Investment table page: a scrolled CHTable with single-row selection and a read-only total box
 * below it, each built lazily by its getter and placed at fixed positions. clear_page resets the
 * QInv table, and validar_pg wraps its checks under the page caption.
 */
package fme;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

//---------------------------------------------------------------------------
class Frame_QInv extends DefaultFrame{
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane=null;
	private JScrollPane jScrollPane_QInv=null;
	private CHTable jTable_QInv=null;
	private JTextField jTextField_TotalInv=null;

	public Frame_QInv(){
		super();
		initialize(getJContentPane());
	}

	private JPanel getJContentPane(){
		if(jContentPane==null){
			jContentPane=new JPanel();
			jContentPane.setLayout(null);
			jContentPane.add(novo_label("Classificação dos Investimentos (Delete apaga a linha, Ctrl+Cima sobe-a, Insert copia-a)", 15, 10, 640), null);
			jContentPane.add(getJScrollPane_QInv(), null);
			jContentPane.add(novo_label("Investimento Total", 385, 400, 150), null);
			jContentPane.add(getJTextField_TotalInv(), null);
		}
		return jContentPane;
	}

	JScrollPane getJScrollPane_QInv(){
		if(jScrollPane_QInv==null){
			jScrollPane_QInv=new JScrollPane(getJTable_QInv());
			jScrollPane_QInv.setBounds(15, 35, 640, 355);
		}
		return jScrollPane_QInv;
	}

	CHTable getJTable_QInv(){
		if(jTable_QInv==null){
			jTable_QInv=new CHTable();
			// Single selection gives the row operations exactly one selected row to act on.
			jTable_QInv.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return jTable_QInv;
	}

	JTextField getJTextField_TotalInv(){
		// Not editable here; the total is set through the QInvReg register.
		if(jTextField_TotalInv==null) jTextField_TotalInv=novo_campo(535, 400, 120, false);
		return jTextField_TotalInv;
	}

	public void clear_page(){
		CBData.QInv.clear();
	}

	public CHValid_Grp validar_pg(){
		CHValid_Grp v=new CHValid_Grp(fmeFrame.Paginas.getCaption("QInv"));
		// The group that QInv.validar returns becomes the page's only child group, or none when it
		// returns null.
		v.add_grp(CBData.QInv.validar(null));
		return v;
	}
}
