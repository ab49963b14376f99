/*
 * Prints one form page as a single sheet. print_page checks for a printer and shows the print
 * dialog. print draws the header and three footers on the imageable area, then the frame's content
 * scaled to the width. start must run before print_page, since it creates the job.
 */
package fme;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

//---------------------------------------------------------------------------
class CHPrint implements Printable{
	Printable page;
	PrinterJob job;
	int largura=0;
	int margem_y=0;
	String header=null;
	String footer_medida=null;
	String footer_pag=null;
	String footer_promotor=null;

	CHPrint(Printable page){
		this.page=page;
	}

	void start(){
		job=PrinterJob.getPrinterJob();
	}

	void scaleToWidth(int largura){
		this.largura=largura;
	}

	void print_page(){
		try{
			// With no printer, this goes to the catch below and is shown as an error message.
			if(job.getPrintService()==null) throw new PrinterException("nenhuma impressora disponível");
			job.setPrintable(page);
			if(job.printDialog()) job.print();
			else JOptionPane.showMessageDialog(null, "Impressão cancelada","Imprimir", JOptionPane.INFORMATION_MESSAGE);
		}catch(Exception e){
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, "Não foi possível imprimir: "+e,"Erro", JOptionPane.ERROR_MESSAGE);
		}
	}

	public int print(Graphics g,PageFormat pf,int pageIndex){
		// Only page 0 exists, so the print system stops after one sheet.
		if(pageIndex>0) return NO_SUCH_PAGE;
		Graphics2D g2=(Graphics2D)g;
		g2.translate(pf.getImageableX(), pf.getImageableY());
		int w=(int)pf.getImageableWidth();
		int h=(int)pf.getImageableHeight();
		g2.setFont(fmeFrame.letra);
		if(header!=null) g2.drawString(header, 0, 20);
		if(footer_medida!=null) g2.drawString(footer_medida, 0, h-5);
		// Centred: with w 500 and a text 60 wide, it starts at 220.
		if(footer_pag!=null) g2.drawString(footer_pag, w/2-g2.getFontMetrics().stringWidth(footer_pag)/2, h-5);
		// Right-aligned: the text ends at the right edge of the imageable area.
		if(footer_promotor!=null) g2.drawString(footer_promotor, w-g2.getFontMetrics().stringWidth(footer_promotor), h-5);
		// For example, w 468 and largura 520 give a scale of 0.9; largura 0 leaves the content
		// unscaled.
		double escala=largura>0? (double)w/largura : 1;
		// The content starts margem_y below the top, under the header drawn at 20.
		g2.translate(0, margem_y);
		g2.scale(escala, escala);
		((JInternalFrame)page).getContentPane().printAll(g2);
		return PAGE_EXISTS;
	}
}
