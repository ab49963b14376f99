/*
 * Builds an always-on-top, non-resizable modal dialog centred on the screen. It shows a logo, an
 * HTML block of form details that includes the running JVM version, and two more logos. The
 * constructor does all the work through jbInit, which places each label in one white panel using
 * absolute bounds and then shows the dialog.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/*
 * Mostra a janela 'acerca de' no ecran central.
 * Esta janela nao eh resizavel, nao pode ficar por baixo de outras janelas e eh modal.
 */

public class fmeAcerca extends JDialog {
	private static final long serialVersionUID = 1L;
	private JPanel jPanel_Acerca;
	private JLabel jLabel_GPP;
	private JLabel jLabel_Funcao;
	private JLabel jLabel_Proder = null;
	private JLabel jLabel_Europa = null;
	
	public fmeAcerca()
	{	super();
		// Any exception raised while building is printed and swallowed, which leaves the dialog
		// built only as far as jbInit got.
		try { jbInit(); }
		catch(Exception e)
		{ e.printStackTrace(); }
	}

    private void jbInit() throws Exception
    {
        getContentPane().setLayout(null);
        jPanel_Acerca=new JPanel();
        jPanel_Acerca.setBackground(Color.white);
        jPanel_Acerca.setBounds(new Rectangle(2,4,328,332));
        jPanel_Acerca.setLayout(null);
        jPanel_Acerca.setBorder(null);
        setSize(new Dimension(340,360));
        setAlwaysOnTop(true);
        setModal(true);
        setResizable(false);
        setTitle("Acerca do Formulário");
        // Centres the dialog using the size set above, so setSize has to come first. On a
        // 1920x1080 screen, the 340x360 dialog lands at 790,360.
        setLocation(((int)Toolkit.getDefaultToolkit().getScreenSize().getWidth()/2)-(this.getSize().width/2),((int)Toolkit.getDefaultToolkit().getScreenSize().getHeight()/2)-(this.getSize().height/2)); 

        jLabel_GPP=new JLabel();
        jLabel_GPP.setBounds(new Rectangle(5,0,319,112));
        jLabel_GPP.setIcon(new ImageIcon(fmeFrame.class.getResource("logo_GPP.gif")));
        jLabel_GPP.setHorizontalAlignment(SwingConstants.CENTER);
        String msg="";
        msg=msg+"<html>";
        msg=msg+"<div align='center' >";
        msg=msg+"<strong><font size=3>Formulário Electrónico de Candidatura ao</font>";
        msg=msg+"<br><br><font size=5>PRODER (Acção 1.6.5)</font></strong>";
        msg=msg+"<br><br>";
        msg=msg+"Versão 3.08 de 2014-01-07";
        msg=msg+"<br>";
        // Read from the java.vm.version system property at the moment the dialog is built.
        msg=msg+"Java V.M.: "+System.getProperty("java.vm.version");
        msg=msg+"<br>";
        msg=msg+"GPP © 2007";
        msg=msg+"</div>";
        msg=msg+"</html>";

        jLabel_Funcao=new JLabel();
        jLabel_Funcao.setBounds(new Rectangle(6,121,315,125));
        jLabel_Funcao.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel_Funcao.setFont(fmeFrame.letra);
        
        jLabel_Funcao.setText(msg);

        jLabel_Europa = new JLabel();
        jLabel_Europa.setBounds(new java.awt.Rectangle(10,255,180,66));
        jLabel_Europa.setIcon(new ImageIcon(fmeFrame.class.getResource("logo_UE.JPG")));
        jLabel_Europa.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel_Proder = new JLabel();
        jLabel_Proder.setBounds(new java.awt.Rectangle(210,255,100,66));
        jLabel_Proder.setIcon(new ImageIcon(fmeFrame.class.getResource("logo_PRODER.gif")));
        jLabel_Proder.setHorizontalAlignment(SwingConstants.CENTER);

        jPanel_Acerca.add(jLabel_GPP,null);
        jPanel_Acerca.add(jLabel_Funcao,null);
        jPanel_Acerca.add(jLabel_Proder,null);
        jPanel_Acerca.add(jLabel_Europa,null);

        getContentPane().add(jPanel_Acerca,null);

        // Because the dialog is modal, setVisible(true) blocks until the dialog closes, so the
        // constructor returns only after the user dismisses it.
        setVisible(true);
    }
}
