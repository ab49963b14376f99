/*
 * Text field bound to a JTextField. setStringValue pushes a value into the box. extract runs on
 * Enter and on focus loss: it pulls back the trimmed text, checks it with the validator, and fires
 * the register's on_update only when the value changed.
 */
package fme;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

//---------------------------------------------------------------------------
class CHCampo_Text extends CHCampo{
	JTextField jText;
	CFType validator;

	CHCampo_Text(String tag,JTextField jText,CFType validator,CBRegisto reg){
		this.tag=tag;
		this.jText=jText;
		this.validator=validator;
		this.reg=reg;
		jText.addActionListener(e -> extract());
		jText.addFocusListener(new FocusAdapter(){
			public void focusLost(FocusEvent e){ extract(); }
		});
	}

	void setStringValue(String s){
		super.setStringValue(s);
		jText.setText(v);
	}

	// A text the validator refuses is answered with its message and the old value comes back.
	void extract(){
		String s=jText.getText().trim();
		if(s.equals(v)) return;
		if(validator!=null && !s.equals("") && !validator.valida(s)){
			jText.setText(v);
			JOptionPane.showMessageDialog(null, validator.msg,"Erro", JOptionPane.ERROR_MESSAGE);
			return;
		}
		v=s;
		reg.on_update(tag);
	}
}
