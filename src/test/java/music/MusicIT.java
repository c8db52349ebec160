/*
 * Starts an embedded TomEE once per class and deploys target/music.war in it. Then posts HTML
 * forms to the item, search and register pages and checks the HTML that comes back. The static
 * container and base URL are set by start and are shared by every test, so post works only after
 * start has run. One test reads the tables through the container's data source. Another drives
 * SearchBean directly, using reflective proxies in place of its home.
 */
package music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.sql.DataSource;

import org.apache.tomee.embedded.Configuration;
import org.apache.tomee.embedded.Container;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

//deploys target/music.war in TomEE embedded and uses its pages over HTTP
public class MusicIT{
	/**
	 * Created in start, closed in stop, and used by the data source lookup in the register test.
	 */
	private static Container container;
	private static String base;

	@BeforeClass
	public static void start() throws Exception{
		// A random port avoids clashes with anything already listening; the chosen port is read
		// back when base is built.
		container=new Container(new Configuration().randomHttpPort());
		container.deploy("music",new File("target/music.war"));
		base="http://localhost:"+container.getConfiguration().getHttpPort()+"/music/";
	}

	@AfterClass
	public static void stop() throws Exception{
		container.close();
	}

	/**
	 * Setting doOutput makes HttpURLConnection send a POST. The body is sent as given, so callers
	 * write spaces as "+". An error status makes getInputStream throw IOException. The "\A"
	 * delimiter matches only at the start of input, so next() returns the whole response.
	 */
	private static String post(String page,String form) throws IOException{
		HttpURLConnection con=(HttpURLConnection) new URL(base+page).openConnection();
		con.setDoOutput(true);
		con.getOutputStream().write(form.getBytes("UTF-8"));
		try(Scanner in=new Scanner(con.getInputStream(),"UTF-8")){
			return in.useDelimiter("\\A").next();
		}
	}

	/**
	 * Rate, id and quantity are fixed. The test expects action v1 to report "Item Inserted".
	 */
	private static String addItem(int code,String title,String singer,String type,String date) throws IOException{
		return post("item.jsp","itc="+code+"&ttl="+title+"&rt=10&id=cd&sng="+singer+"&qty=5&typ="+type+"&rld="+date+"&action=v1");
	}

	@Test
	public void insertsItemsAndDisplaysOneByItsCode() throws Exception{
		assertTrue(addItem(11,"Blue+Train","Coltrane","blues","1957").contains("Item Inserted"));
		assertTrue(addItem(12,"Abbey+Road","Beatles","pop","1969").contains("Item Inserted"));
		String page=post("item.jsp","itc=11&action=v2");
		assertTrue(page.contains("Item displayed"));
		// The page shows "Blue+Train" decoded as "Blue Train".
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
		// An unknown code leaves the title field holding a single space.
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

	//a bean kept for more than one search, with a home that finds one item titled after the type
	@Test
	public void aSecondSearchOnTheSameBeanListsOnlyItsOwnTitles(){
		SearchBean bean=new SearchBean();
		// Any call on the home returns one Item whose every method gives the call's first argument
		// plus " title", so a search for "rock" yields "rock title". The equality check fails if
		// "jazz title" from the first search is also in the result.
		bean.itemHome=(ItemHome) Proxy.newProxyInstance(getClass().getClassLoader(),new Class[]{ItemHome.class},
			(home,method,type)->Arrays.asList(Proxy.newProxyInstance(getClass().getClassLoader(),new Class[]{Item.class},(item,getter,none)->type[0]+" title")));
		bean.setSearchBy("jazz");
		bean.performSearch();
		bean.setSearchBy("rock");
		assertEquals(Arrays.asList("rock title"),bean.performSearch());
	}

	private static String register(String user,String card) throws IOException{
		return register(user,card,"A");
	}

	private static String register(String user,String card,String answer) throws IOException{
		return post("register.jsp","userName="+user+"&firstName=F&middleName=M&lastName=L&dateOfBirth=1990-01-01&email="+user+"@example.org"
			+"&addressLine1=A1&addressLine2=A2&city=C&state=S&creditCard="+card+"&creditCardType=visa&password=pw&secretQuestion=Q&secretAnswer="+answer);
	}

	/**
	 * Columns are joined by commas and each row ends with a semicolon; for example, two rows of
	 * two columns give "a,b;c,d;". A SQL NULL is appended as "null".
	 */
	private static String rows(Connection con,String sql) throws Exception{
		StringBuilder rows=new StringBuilder();
		try(ResultSet rst=con.createStatement().executeQuery(sql)){
			int columns=rst.getMetaData().getColumnCount();
			while(rst.next()){
				for(int i=1;i<=columns;i++)
					rows.append(rst.getString(i)).append(i<columns?",":";");
			}
		}
		return rows.toString();
	}

	@Test
	public void registersCustomersWithValidCardsAndRefusesAnInvalidOne() throws Exception{
		// 5500000000000004 passes Luhn: 4 + (5·2 − 9) + 5 = 10. The third card differs from a
		// valid one only by +1 in its last digit, so its sum ends in 1.
		assertTrue(register("alice","4111111111111111").contains("您已经成功注册"));
		assertTrue(register("bob","5500000000000004").contains("您已经成功注册"));
		assertTrue(register("carol","4111111111111112").contains("对不起！请检查您的信用卡情况"));
		//an answer longer than its column can't be stored: the registration fails, and leaves no row
		try{
			// The server answers with an error status, so post throws and fail is skipped.
			register("dave","4111111111111111","My+first+dog+was+a+black+and+white+collie+called+Rex,+who+lived+with+us+on+the+farm+until+I+was+twelve");
			fail("the registration was reported as done");
		}
		catch(IOException refused){}
		DataSource ds=(DataSource) container.getJndiContext().lookup("openejb:Resource/music/jdbc/RegisterDataSource");
		try(Connection con=ds.getConnection()){
			// Only alice and bob are stored, with request ids 1 and 2, so neither the refused card
			// nor the failed long answer took an id.
			assertEquals("1,alice,F,M,L,1990-01-01,alice@example.org,A1,A2,C,S,4111111111111111,visa;"
				+"2,bob,F,M,L,1990-01-01,bob@example.org,A1,A2,C,S,5500000000000004,visa;",
				rows(con,"SELECT * FROM User_Info ORDER BY request_id"));
			// Each login row ends with the role "user".
			assertEquals("alice,pw,Q,A,user;bob,pw,Q,A,user;",rows(con,"SELECT * FROM Login_Info ORDER BY user_name"));
			//customers who register at the same time are each stored, under their own request id
			ExecutorService clients=Executors.newFixedThreadPool(8);
			List<Future<String>> pages=new ArrayList<>();
			for(int i=0;i<8;i++){
				String user="user"+i;
				pages.add(clients.submit(()->register(user,"4111111111111111")));
			}
			for(Future<String> page:pages)
				assertTrue(page.get().contains("您已经成功注册"));
			clients.shutdown();
			// Eight distinct ids mean no two concurrent registrations shared a request id; the
			// "user%" pattern excludes alice and bob.
			assertEquals("8;",rows(con,"SELECT count(DISTINCT request_id) FROM User_Info WHERE user_name LIKE 'user%'"));
		}
	}
}
