/*
 * Constructing this builds the shared code tables as static fields: desc lists investment kinds
 * and UniExp lists units, each coded 1 to 5, while DespInd, EstabInd and Freguesias start empty.
 */
package fme;

//---------------------------------------------------------------------------
class CTabelas{
	static CTabela desc;
	static CTabela UniExp;
	static CTabela DespInd;
	static CTabela EstabInd;
	static CTabela Freguesias;

	CTabelas(){
		// Codes sit in column 0 and descriptions in column 1, matching CTabela's default cCol and
		// dCol.
		desc=new CTabela(new String[]{"1","Estudos e projectos"}, new String[]{"2","Obras de construção civil"},
				new String[]{"3","Condutas e redes de rega"}, new String[]{"4","Equipamentos de bombagem"},
				new String[]{"5","Equipamentos de medição e controlo"});
		UniExp=new CTabela(new String[]{"1","Unidade"}, new String[]{"2","Metro"}, new String[]{"3","Metro quadrado"},
				new String[]{"4","Metro cúbico"}, new String[]{"5","Quilómetro"});
		DespInd=new CTabela();
		EstabInd=new CTabela();
		Freguesias=new CTabela();
	}
}
