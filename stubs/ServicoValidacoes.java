// Stand-in, on this machine, for the validation web service that fmeMain calls; not the real
// service. Start: java stubs/ServicoValidacoes.java PORT [NIF/AVISO ...]
// validacoes/validaSubmissaoCandidatura/{nif}/{aviso} answers "0" for a pair given as submitted,
// else "1"; validacoes/formDownloadIncrement/{aviso}/{versão} counts the downloads of that version
// and answers the count.
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ServicoValidacoes{
	public static void main(String[] args) throws Exception{
		Set<String> submetidas=new HashSet<>(Arrays.asList(args).subList(1, args.length));
		Map<String,Integer> downloads=new HashMap<>();
		HttpServer servidor=HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		servidor.createContext("/", t -> {
			String[] p=Arrays.stream(URLDecoder.decode(t.getRequestURI().toString(), "UTF-8").split("/"))
					.filter(s -> !s.isEmpty()).toArray(String[]::new);
			String resposta=null;
			if(p.length!=4 || !p[0].equals("validacoes"))
				resposta=null;
			else if(p[1].equals("validaSubmissaoCandidatura"))
				resposta=submetidas.contains(p[2]+"/"+p[3])? "0" : "1";
			else if(p[1].equals("formDownloadIncrement"))
				synchronized(downloads){ resposta=Integer.toString(downloads.merge(p[2]+"/"+p[3], 1, Integer::sum)); }
			System.out.println(t.getRequestURI()+" -> "+resposta);
			byte[] b=(resposta==null? "pedido desconhecido" : resposta).getBytes("UTF-8");
			t.sendResponseHeaders(resposta==null? 404 : 200, b.length);
			t.getResponseBody().write(b);
			t.close();
		});
		servidor.start();
		System.out.println("ServicoValidacoes em http://127.0.0.1:"+args[0]);
	}
}
