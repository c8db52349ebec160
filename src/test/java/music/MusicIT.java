package music;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.apache.tomee.embedded.Configuration;
import org.apache.tomee.embedded.Container;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

//deploys target/music.war in TomEE embedded and uses its pages over HTTP
public class MusicIT{
	private static Container container;
	private static String base;

	@BeforeClass
	public static void start() throws Exception{
		container=new Container(new Configuration().randomHttpPort());
		container.deploy("music",new File("target/music.war"));
		base="http://localhost:"+container.getConfiguration().getHttpPort()+"/music/";
	}

	@AfterClass
	public static void stop() throws Exception{
		container.close();
	}

	private static String post(String page,String form) throws IOException{
		HttpURLConnection con=(HttpURLConnection) new URL(base+page).openConnection();
		con.setDoOutput(true);
		con.getOutputStream().write(form.getBytes("UTF-8"));
		try(Scanner in=new Scanner(con.getInputStream(),"UTF-8")){
			return in.useDelimiter("\\A").next();
		}
	}

	private static String addItem(int code,String title,String singer,String type,String date) throws IOException{
		return post("item.jsp","itc="+code+"&ttl="+title+"&rt=10&id=cd&sng="+singer+"&qty=5&typ="+type+"&rld="+date+"&action=v1");
	}

	@Test
	public void insertsItemsAndDisplaysOneByItsCode() throws Exception{
		assertTrue(addItem(11,"Blue+Train","Coltrane","blues","1957").contains("Item Inserted"));
		assertTrue(addItem(12,"Abbey+Road","Beatles","pop","1969").contains("Item Inserted"));
		String page=post("item.jsp","itc=11&action=v2");
		assertTrue(page.contains("Item displayed"));
		assertTrue(page.contains("value=\"Blue Train\""));
		assertTrue(page.contains("value=\"Coltrane\""));
		assertTrue(page.contains("value=\"1957\""));
		assertFalse(page.contains("Abbey Road"));
	}

	@Test
	public void displayingAnUnknownCodeShowsNoMessageAndBlankFields() throws Exception{
		String page=post("item.jsp","itc=99&action=v2");
		assertFalse(page.contains("Item displayed"));
		assertFalse(page.contains("Item Inserted"));
		assertTrue(page.contains("name=\"ttl\" value=\" \""));
	}

	@Test
	public void searchListsExactlyTheTitlesOfOneType() throws Exception{
		addItem(21,"Kind+of+Blue","Davis","jazz","1959");
		addItem(22,"Giant+Steps","Coltrane","jazz","1960");
		addItem(23,"Revolver","Beatles","rock","1966");
		String jazz=post("search.jsp","searchBy=jazz");
		assertTrue(jazz.contains("<p>Kind of Blue</p>"));
		assertTrue(jazz.contains("<p>Giant Steps</p>"));
		assertFalse(jazz.contains("Revolver"));
		String blank=post("search.jsp","searchBy=");
		assertFalse(blank.contains("Kind of Blue")||blank.contains("Revolver"));
	}
}
