/*
 * Checks that Clojure proxies over log4j's AppenderSkeleton, Layout and WriterAppender work when
 * log4j uses them. Each test evaluates a Clojure form through eval and casts the result to the
 * log4j type. It attaches the proxy to a logger through logger(), logs some events, and then
 * checks what the mapped fns collected or wrote. Log4j loggers are global and kept by name, so
 * each test uses its own logger name.
 */
package clj_logging_config.log4j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import clj_logging_config.log4j.proxy$org.apache.log4j.AppenderSkeleton$ff19274a;
import clj_logging_config.log4j.proxy$org.apache.log4j.Layout$ff19274a;
import clj_logging_config.log4j.proxy$org.apache.log4j.WriterAppender$ff19274a;

import clojure.java.api.Clojure;
import clojure.lang.IFn;

import java.io.ByteArrayOutputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Appender;
import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Layout;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

// Each proxy is made as a caller makes it: a proxy form evaluated in namespace clj-logging-config.log4j.
public class ProxyTest {
   /**
    * Prepends an ns form so the code runs in that namespace with the four log4j classes imported.
    * load-string returns the value of the last form, which is the proxy or fn that code builds.
    */
   private static Object eval(String code) {
      return Clojure.var("clojure.core", "load-string").invoke(
         "(ns clj-logging-config.log4j (:import [org.apache.log4j AppenderSkeleton Layout SimpleLayout WriterAppender]))" + code);
   }

   /**
    * Fn that takes a list and returns an AppenderSkeleton proxy whose append adds each rendered
    * message to that list. Since requiresLayout is false, it needs no layout.
    */
   private static final String COLLECTOR = "(fn [seen] (proxy [AppenderSkeleton] []"
      + " (append [e] (.add seen (.getRenderedMessage e))) (close []) (requiresLayout [] false)))";

   /**
    * getLogger returns the same logger each time for a name, so appenders added under one name
    * pile up. Turning additivity off keeps events away from the root logger's appenders.
    */
   private static Logger logger(String name, Appender appender) {
      Logger logger = Logger.getLogger(name);
      logger.setAdditivity(false);
      logger.addAppender(appender);
      return logger;
   }

   @Test
   public void appenderOfFnsGetsEventsAtOrAboveItsThreshold() {
      List<Object> seen = new ArrayList<Object>();
      AppenderSkeleton appender = (AppenderSkeleton)((IFn)eval(COLLECTOR)).invoke(seen);
      assertTrue(appender instanceof AppenderSkeleton$ff19274a);
      // doAppend drops events below the threshold, so info is skipped and seen holds only warn and
      // error.
      appender.setThreshold(Level.WARN);
      Logger logger = logger("appender", appender);
      logger.info("below");
      logger.warn("warn");
      logger.error("error");
      assertEquals(Arrays.asList("warn", "error"), seen);
   }

   @Test
   public void layoutOfFnsFormatsWhatAnAppenderWrites() {
      // format adds no line separator, so the two events join as "INFO:one;WARN:two;".
      Layout layout = (Layout)eval("(proxy [Layout] []"
         + " (format [e] (str (.getLevel e) \":\" (.getRenderedMessage e) \";\")) (ignoresThrowable [] true))");
      assertTrue(layout instanceof Layout$ff19274a);
      StringWriter out = new StringWriter();
      Logger logger = logger("layout", new WriterAppender(layout, out));
      logger.info("one");
      logger.warn("two");
      assertEquals("INFO:one;WARN:two;", out.toString());
   }

   @Test
   public void writerAppenderWritesToWriterOrStreamAndMappedFnReplacesLog4j() {
      // The vector holds the superclass constructor arguments, so out may be a Writer or an
      // OutputStream.
      IFn make = (IFn)eval("(fn [out] (proxy [WriterAppender] [(SimpleLayout.) out]))");
      StringWriter writer = new StringWriter();
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      for(Object out : new Object[] {writer, stream}) {
         Appender appender = (Appender)make.invoke(out);
         assertTrue(appender instanceof WriterAppender$ff19274a);
         // The names differ because a shared name would attach both appenders to one logger and
         // double every event.
         Logger logger = logger("writer." + out.getClass().getSimpleName(), appender);
         logger.info("one");
         logger.warn("two");
      }
      // SimpleLayout writes the level, " - " and the message, then a line separator.
      String expected = "INFO - one" + Layout.LINE_SEP + "WARN - two" + Layout.LINE_SEP;
      assertEquals(expected, writer.toString());
      assertEquals(expected, stream.toString());

      List<Object> seen = new ArrayList<Object>();
      StringWriter untouched = new StringWriter();
      // Mapping subAppend replaces the step that writes to out, so untouched stays empty.
      Appender appender = (Appender)((IFn)eval("(fn [out seen] (proxy [WriterAppender] [(SimpleLayout.) out]"
         + " (subAppend [e] (.add seen (.getRenderedMessage e)))))")).invoke(untouched, seen);
      logger("writer.mapped", appender).info("one");
      assertEquals(Arrays.asList("one"), seen);
      assertEquals("", untouched.toString());
   }

   @Test
   public void updateProxyChangesTheFnsOfALiveAppender() {
      List<Object> before = new ArrayList<Object>();
      List<Object> after = new ArrayList<Object>();
      Appender appender = (Appender)((IFn)eval(COLLECTOR)).invoke(before);
      assertTrue(appender instanceof AppenderSkeleton$ff19274a);
      Logger logger = logger("update", appender);
      logger.info("first");
      // Mapped fns get the proxy itself as their first argument, which _ ignores.
      IFn append = (IFn)eval("(fn [seen] (fn [_ e] (.add seen (.getRenderedMessage e))))");
      // update-proxy swaps the fn on the live object, and the same fn object must then come back
      // from proxy-mappings.
      IFn update = (IFn)eval("(fn [p f] (update-proxy p {\"append\" f}) (get (proxy-mappings p) \"append\"))");
      IFn newAppend = (IFn)append.invoke(after);
      assertSame(newAppend, update.invoke(appender, newAppend));
      logger.info("second");
      assertEquals(Arrays.asList("first"), before);
      assertEquals(Arrays.asList("second"), after);
   }

   @Test
   public void unmappedAbstractMethodThrowsWithItsName() {
      // The proxy maps no methods, so log4j's call to the abstract append throws, naming the
      // method.
      Logger logger = logger("unmapped", (Appender)eval("(proxy [AppenderSkeleton] [])"));
      try {
         logger.info("lost");
         fail();
      } catch(UnsupportedOperationException e) {
         assertEquals("append", e.getMessage());
      }
   }

   @Test
   public void cloneThrowsUnlessMapped() throws Exception {
      try {
         ((Layout$ff19274a)eval("(proxy [Layout] [])")).clone();
         fail();
      } catch(CloneNotSupportedException e) {
      }
      // A mapped clone returns whatever its fn returns, here a string.
      assertEquals("copy", ((Layout$ff19274a)eval("(proxy [Layout] [] (clone [] \"copy\"))")).clone());
   }
}
