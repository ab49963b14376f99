/*
 * Contract for form pages: print, clear their data and return validation messages.
 */
package fme;

import java.awt.print.Printable;

//---------------------------------------------------------------------------
interface Pagina_Base extends Printable{
	void print_page();
	void clear_page();
	CHValid_Grp validar_pg();
}
