/*
 * Extends log4j's Layout with behaviour supplied by Clojure functions, kept in a volatile map
 * keyed by method name. Each call invokes the stored function with the instance first and its
 * arguments after. hashCode, equals, getHeader, getContentType, clone, toString and getFooter fall
 * back to the superclass when nothing is stored. format, ignoresThrowable and activateOptions
 * throw UnsupportedOperationException instead, so those three must be mapped before the layout is
 * used.
 */
package clj_logging_config.log4j.proxy$org.apache.log4j;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import org.apache.log4j.Layout;
import org.apache.log4j.spi.LoggingEvent;

public class Layout$ff19274a extends Layout implements IProxy {
   /**
    * Null until __initClojureFnMappings runs, and while it is null, RT.get finds no function.
    */
   private volatile IPersistentMap __clojureFnMap;

   public void __initClojureFnMappings(IPersistentMap map) {
      __clojureFnMap = map;
   }

   public void __updateClojureFnMappings(IPersistentMap map) {
      // Call __initClojureFnMappings first. Entries in the given map replace same-named entries
      // already stored.
      __clojureFnMap = (IPersistentMap)__clojureFnMap.cons(map);
   }

   public IPersistentMap __getClojureFnMappings() {
      return __clojureFnMap;
   }

   public int hashCode() {
      IFn fn = (IFn)RT.get(__clojureFnMap, "hashCode");
      return fn != null?((Number)fn.invoke(this)).intValue():super.hashCode();
   }

   public boolean equals(Object other) {
      IFn fn = (IFn)RT.get(__clojureFnMap, "equals");
      return fn != null?((Boolean)fn.invoke(this, other)).booleanValue():super.equals(other);
   }

   public String getHeader() {
      IFn fn = (IFn)RT.get(__clojureFnMap, "getHeader");
      return fn != null?(String)fn.invoke(this):super.getHeader();
   }

   public String getContentType() {
      IFn fn = (IFn)RT.get(__clojureFnMap, "getContentType");
      return fn != null?(String)fn.invoke(this):super.getContentType();
   }

   public Object clone() throws CloneNotSupportedException {
      IFn fn = (IFn)RT.get(__clojureFnMap, "clone");
      return fn != null?fn.invoke(this):super.clone();
   }

   public String toString() {
      IFn fn = (IFn)RT.get(__clojureFnMap, "toString");
      return fn != null?(String)fn.invoke(this):super.toString();
   }

   public String getFooter() {
      IFn fn = (IFn)RT.get(__clojureFnMap, "getFooter");
      return fn != null?(String)fn.invoke(this):super.getFooter();
   }

   public boolean ignoresThrowable() {
      IFn fn = (IFn)RT.get(__clojureFnMap, "ignoresThrowable");
      if(fn != null) {
         return ((Boolean)fn.invoke(this)).booleanValue();
      } else {
         // If the mapped function returns nil, booleanValue throws NullPointerException.
         throw new UnsupportedOperationException("ignoresThrowable");
      }
   }

   public String format(LoggingEvent event) {
      IFn fn = (IFn)RT.get(__clojureFnMap, "format");
      if(fn != null) {
         // The result is cast to String, so a mapped format must return a string or nil. A nil
         // result passes the cast and is returned as null.
         return (String)fn.invoke(this, event);
      } else {
         throw new UnsupportedOperationException("format");
      }
   }

   public void activateOptions() {
      IFn fn = (IFn)RT.get(__clojureFnMap, "activateOptions");
      if(fn != null) {
         fn.invoke(this);
      } else {
         throw new UnsupportedOperationException("activateOptions");
      }
   }
}
