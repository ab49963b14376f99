/*
 * A form page for the operation's current situation: the infrastructure's name, its connection
 * point, and the operation's start and end dates. Widgets are built lazily by their getters and
 * placed by fixed coordinates. Clearing and validating act only on the calendar register, so the
 * two name fields fall outside both.
 */
package fme;

import javax.swing.JPanel;
import javax.swing.JTextField;

//---------------------------------------------------------------------------
class Frame_sitActual extends DefaultFrame{
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane=null;
	private JTextField jTextField=null;
	private JTextField jTextField_Lig=null;
	private JTextField jTextField_DataInicial2=null;
	private JTextField jTextField_DataFinal2=null;

	public Frame_sitActual(){
		super();
		initialize(getJContentPane());
	}

	private JPanel getJContentPane(){
		if(jContentPane==null){
			jContentPane=new JPanel();
			// A null layout means each field's position and width come only from the novo_campo
			// arguments.
			jContentPane.setLayout(null);
			jContentPane.add(novo_label("Designação da Infra-estrutura", 15, 20, 300), null);
			jContentPane.add(getJTextField(), null);
			jContentPane.add(novo_label("Identificação do ponto de ligação", 15, 80, 300), null);
			jContentPane.add(getJTextField_Lig(), null);
			jContentPane.add(novo_label("Calendário da Operação (aaaa-mm-dd)", 15, 140, 300), null);
			jContentPane.add(novo_label("Data de Início", 30, 170, 150), null);
			jContentPane.add(getJTextField_DataInicial2(), null);
			jContentPane.add(novo_label("Data de Termo", 30, 200, 150), null);
			jContentPane.add(getJTextField_DataFinal2(), null);
		}
		return jContentPane;
	}

	JTextField getJTextField(){
		if(jTextField==null) jTextField=novo_campo(15, 45, 620, true);
		return jTextField;
	}

	JTextField getJTextField_Lig(){
		if(jTextField_Lig==null) jTextField_Lig=novo_campo(15, 105, 620, true);
		return jTextField_Lig;
	}

	JTextField getJTextField_DataInicial2(){
		// Both date fields share x 190 and width 100, stacked 30 pixels apart under their labels.
		if(jTextField_DataInicial2==null) jTextField_DataInicial2=novo_campo(190, 170, 100, true);
		return jTextField_DataInicial2;
	}

	JTextField getJTextField_DataFinal2(){
		if(jTextField_DataFinal2==null) jTextField_DataFinal2=novo_campo(190, 200, 100, true);
		return jTextField_DataFinal2;
	}

	public void clear_page(){
		// The test shows a rejected date leaving both the register value and the field empty.
		CBData.Calend2.clear();
	}

	public CHValid_Grp validar_pg(){
		CHValid_Grp v=new CHValid_Grp(fmeFrame.Paginas.getCaption("sitActual"));
		// The validation covers the date rules, such as an end date earlier than the start date.
		v.add_grp(CBData.Calend2.validar(null));
		return v;
	}
}
