/*
 * Extends log4j's WriterAppender so that any of its overridden methods can be replaced at run time
 * by a Clojure function, stored under the method's name in a volatile per-instance map. Each call
 * invokes the stored function with the instance first and its arguments after, then converts the
 * result to the declared type. With no function stored, every method here defers to the
 * WriterAppender implementation, so an unmapped instance behaves like a plain WriterAppender. When
 * superclass code calls another overridable method, the call dispatches back into this class, so a
 * mapped function is also used when the superclass reaches that method.
 */
package clj_logging_config.log4j.proxy$org.apache.log4j;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.apache.log4j.Layout;
import org.apache.log4j.Priority;
import org.apache.log4j.WriterAppender;
import org.apache.log4j.spi.ErrorHandler;
import org.apache.log4j.spi.Filter;
import org.apache.log4j.spi.LoggingEvent;

public class WriterAppender$ff19274a extends WriterAppender implements IProxy {
   /**
    * Maps method-name strings to functions. It is volatile so that a newly installed or merged map
    * is seen by other threads, and each call reads it once through RT.get.
    */
   private volatile IPersistentMap __clojureFnMap;

   /**
    * The layout and writer go straight to the superclass constructor. If that constructor calls an
    * overridable method, the map is still null at that point, so the superclass version runs.
    */
   public WriterAppender$ff19274a(Layout layout, Writer writer) {
      super(layout, writer);
   }

   /**
    * Hands the stream to the superclass constructor, and as with the Writer form, the map is still
    * null during that call.
    */
   public WriterAppender$ff19274a(Layout layout, OutputStream stream) {
      super(layout, stream);
   }

   public WriterAppender$ff19274a() {
   }

   public void __initClojureFnMappings(IPersistentMap map) {
      __clojureFnMap = map;
   }

   public void __updateClojureFnMappings(IPersistentMap map) {
      // Requires __initClojureFnMappings to have run. Entries in the given map override same-named
      // ones, and the rest are kept.
      __clojureFnMap = (IPersistentMap)__clojureFnMap.cons(map);
   }

   public IPersistentMap __getClojureFnMappings() {
      return __clojureFnMap;
   }

   public void close() {
      IFn fn = (IFn)RT.get(__clojureFnMap, "close");
      if(fn != null) {
         fn.invoke(this);
      } else {
         super.close();
      }
   }

   public void setWriter(Writer writer) {
      IFn fn = (IFn)RT.get(__clojureFnMap, "setWriter");
      if(fn != null) {
         fn.invoke(this, writer);
      } else {
         super.setWriter(writer);
      }
   }

   public int hashCode() {
      IFn fn = (IFn)RT.get(__clojureFnMap, "hashCode");
      return fn != null?((Number)fn.invoke(this)).intValue():super.hashCode();
   }

   public Filter getFilter() {
      IFn fn = (IFn)RT.get(__clojureFnMap, "getFilter");
      return fn != null?(Filter)fn.invoke(this):super.getFilter();
   }

   public void setName(String name) {
      IFn fn = (IFn)RT.get(__clojureFnMap, "setName");
      if(fn != null) {
         fn.invoke(this, name);
      } else {
         super.setName(name);
      }
   }

   public boolean equals(Object other) {
      IFn fn = (IFn)RT.get(__clojureFnMap, "equals");
      return fn != null?((Boolean)fn.invoke(this, other)).booleanValue():super.equals(other);
   }

   public void writeFooter() {
      IFn fn = (IFn)RT.get(__clojureFnMap, "writeFooter");
      if(fn != null) {
         fn.invoke(this);
      } else {
         super.writeFooter();
      }
   }

   public void setThreshold(Priority threshold) {
      IFn fn = (IFn)RT.get(__clojureFnMap, "setThreshold");
      if(fn != null) {
         fn.invoke(this, threshold);
      } else {
         super.setThreshold(threshold);
      }
   }

   public boolean getImmediateFlush() {
      IFn fn = (IFn)RT.get(__clojureFnMap, "getImmediateFlush");
      // Because of the Boolean cast, a mapped getImmediateFlush that returns nil throws
      // NullPointerException at booleanValue rather than reading as false.
      return fn != null?((Boolean)fn.invoke(this)).booleanValue():super.getImmediateFlush();
   }

   public ErrorHandler getErrorHandler() {
      IFn fn = (IFn)RT.get(__clojureFnMap, "getErrorHandler");
      return fn != null?(ErrorHandler)fn.invoke(this):super.getErrorHandler();
   }

   public boolean requiresLayout() {
      IFn fn = (IFn)RT.get(__clojureFnMap, "requiresLayout");
      return fn != null?((Boolean)fn.invoke(this)).booleanValue():super.requiresLayout();
   }

   public Layout getLayout() {
      IFn fn = (IFn)RT.get(__clojureFnMap, "getLayout");
      return fn != null?(Layout)fn.invoke(this):super.getLayout();
   }

   public void setErrorHandler(ErrorHandler handler) {
      IFn fn = (IFn)RT.get(__clojureFnMap, "setErrorHandler");
      if(fn != null) {
         fn.invoke(this, handler);
      } else {
         super.setErrorHandler(handler);
      }

   }

   public void closeWriter() {
      IFn fn = (IFn)RT.get(__clojureFnMap, "closeWriter");
      if(fn != null) {
         fn.invoke(this);
      } else {
         super.closeWriter();
      }

   }

   public void subAppend(LoggingEvent event) {
      IFn fn = (IFn)RT.get(__clojureFnMap, "subAppend");
      if(fn != null) {
         fn.invoke(this, event);
      } else {
         super.subAppend(event);
      }
   }

   public void setEncoding(String encoding) {
      IFn fn = (IFn)RT.get(__clojureFnMap, "setEncoding");
      if(fn != null) {
         fn.invoke(this, encoding);
      } else {
         super.setEncoding(encoding);
      }
   }

   public void append(LoggingEvent event) {
      IFn fn = (IFn)RT.get(__clojureFnMap, "append");
      if(fn != null) {
         fn.invoke(this, event);
      } else {
         // Unlike in the AppenderSkeleton proxy, append here has a superclass body to fall back
         // on, so it can be left unmapped.
         super.append(event);
      }
   }

   public boolean isAsSevereAsThreshold(Priority priority) {
      IFn fn = (IFn)RT.get(__clojureFnMap, "isAsSevereAsThreshold");
      return fn != null?((Boolean)fn.invoke(this, priority)).booleanValue():super.isAsSevereAsThreshold(priority);
   }

   public Object clone() throws CloneNotSupportedException {
      IFn fn = (IFn)RT.get(__clojureFnMap, "clone");
      // The mapped function's result is returned as it is, with no cast to this type.
      return fn != null?fn.invoke(this):super.clone();
   }

   public String getEncoding() {
      IFn fn = (IFn)RT.get(__clojureFnMap, "getEncoding");
      return fn != null?(String)fn.invoke(this):super.getEncoding();
   }

   public void reset() {
      IFn fn = (IFn)RT.get(__clojureFnMap, "reset");
      if(fn != null) {
         fn.invoke(this);
      } else {
         super.reset();
      }
   }

   public void setLayout(Layout layout) {
      IFn fn = (IFn)RT.get(__clojureFnMap, "setLayout");
      if(fn != null) {
         fn.invoke(this, layout);
      } else {
         super.setLayout(layout);
      }
   }

   public OutputStreamWriter createWriter(OutputStream stream) {
      IFn fn = (IFn)RT.get(__clojureFnMap, "createWriter");
      // The cast requires the mapped function to return an OutputStreamWriter or nil. Any other
      // kind of Writer throws ClassCastException.
      return fn != null?(OutputStreamWriter)fn.invoke(this, stream):super.createWriter(stream);
   }

   public void addFilter(Filter filter) {
      IFn fn = (IFn)RT.get(__clojureFnMap, "addFilter");
      if(fn != null) {
         fn.invoke(this, filter);
      } else {
         super.addFilter(filter);
      }
   }

   public String toString() {
      IFn fn = (IFn)RT.get(__clojureFnMap, "toString");
      return fn != null?(String)fn.invoke(this):super.toString();
   }

   public void activateOptions() {
      IFn fn = (IFn)RT.get(__clojureFnMap, "activateOptions");
      if(fn != null) {
         fn.invoke(this);
      } else {
         super.activateOptions();
      }
   }

   public void writeHeader() {
      IFn fn = (IFn)RT.get(__clojureFnMap, "writeHeader");
      if(fn != null) {
         fn.invoke(this);
      } else {
         super.writeHeader();
      }

   }

   public void clearFilters() {
      IFn fn = (IFn)RT.get(__clojureFnMap, "clearFilters");
      if(fn != null) {
         fn.invoke(this);
      } else {
         super.clearFilters();
      }

   }

   public void setImmediateFlush(boolean value) {
      IFn fn = (IFn)RT.get(__clojureFnMap, "setImmediateFlush");
      if(fn != null) {
         // IFn.invoke takes objects, so the primitive is passed as the shared Boolean.TRUE or
         // Boolean.FALSE, and the mapped function sees true or false.
         fn.invoke(this, value?Boolean.TRUE:Boolean.FALSE);
      } else {
         super.setImmediateFlush(value);
      }
   }

   public Priority getThreshold() {
      IFn fn = (IFn)RT.get(__clojureFnMap, "getThreshold");
      return fn != null?(Priority)fn.invoke(this):super.getThreshold();
   }

   public boolean checkEntryConditions() {
      IFn fn = (IFn)RT.get(__clojureFnMap, "checkEntryConditions");
      return fn != null?((Boolean)fn.invoke(this)).booleanValue():super.checkEntryConditions();
   }

   public boolean shouldFlush(LoggingEvent event) {
      IFn fn = (IFn)RT.get(__clojureFnMap, "shouldFlush");
      // The event is passed as the second argument. A nil result throws NullPointerException at
      // booleanValue.
      return fn != null?((Boolean)fn.invoke(this, event)).booleanValue():super.shouldFlush(event);
   }

   public void doAppend(LoggingEvent event) {
      IFn fn = (IFn)RT.get(__clojureFnMap, "doAppend");
      if(fn != null) {
         fn.invoke(this, event);
      } else {
         // The superclass doAppend calls overridable methods such as append on this instance, so
         // mapped functions for those still run when doAppend itself is unmapped.
         super.doAppend(event);
      }
   }
}
