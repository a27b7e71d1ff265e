/*
 * Writes a MED recording. createFile lays down the encoded header and a frame-count placeholder,
 * and when indexExist is 1 it also writes INDEX_INTERVAL placeholder ints and opens a side .index
 * file. writeData appends frame bytes, and writeIndexEntry records each frame's data offset in the
 * side file while counting frames. finish seeks back to patch the count, copies the side index
 * into the main file and deletes it; rebuildIndex does the same copy for a file whose side index
 * was never merged. The instance methods use dataFile, so createFile has to run first.
 */
package com.dallatec.io;

import com.dallatec.io.error.DataException;
import com.dallatec.io.error.FileMissingException;
import com.dallatec.io.error.FormatException;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;

public final class MedFileWriter {

    MedHeader header;//文件数据头
    long dataLength;//数据体长度
    String label;//日志标签
    
    /**
     * Holds boxed Byte values; containsId looks up Byte.valueOf(id) because a boxed Integer of the
     * same number would not match.
     */
    HashSet knownIds = new HashSet();//包含的数据类型
    /**
     * Starts at -1 and each writeIndexEntry adds one, so after three entries finish writes 2.
     */
    short frameCount = -1;//数据帧计数
    BufferedFileWriter dataFile;//常规数据体文件
    BufferedFileWriter indexFile;//索引描述文件

    static final int MARK_BIT = 0x80000000;//mark标记占位符

    private MedFileWriter(MedHeader header)
    {
        this.header = header;
        collectIds();
    }
    /**
   　*收集data类型数据
   　*/
    private void collectIds()
    {
      byte[] ids = header.ids;
      for (int i = 0; i < ids.length; i++) //遍历
        knownIds.add(ids[i]);//id
    }
    /**
   　* 设置数据上下文日志
   　 */
    private void setLabel(String label)
    {
        this.label = label;
    }
    
    /**
   　* 写索引：当前数据偏移量，并递增帧计数
   　 */
    private synchronized void writeIndexEntry(boolean mark)
      throws IOException
    {
      if (indexFile != null)
      {
        // Offset of the next frame in the data file; the int cast keeps only the low 32 bits.
        // Setting the top bit, the same bit as MARK_BIT, turns 0x1234 into 0x80001234.
        int i = (int)dataFile.getPosition();
        if (mark)
        {
          i |= -2147483648;//保存数据的偏移量的int值与0x80000000进行或运算，在最高位加一个标记位。
          
        }
        indexFile.writeInt(i);//偏移量写入索引文件
      }
        // The count advances even when no index file exists, so finish still has a frame count to
        // write.
        frameCount = (short)(1 + frameCount);//数据帧计数递增
    }
    
    
    /**
   　*写数据到文件
   　 */
    private synchronized void writeData(byte[] data)
      throws IOException
    {
        dataFile.writeBytes(data); 
    }

  
    /**
   　* 知道是否存在
   　 */
    private boolean containsId(byte id)
    {
      return knownIds.contains(Byte.valueOf(id));
    }
    
    /**
   　* 返回文件路径
   　 */
    private String getDataPath()
    {
        return dataFile.file.getAbsolutePath();
    }

    /**
   　* 创建文件（包括索引文件），写文件头和数据帧计数占位
   　 */
    private synchronized void createFile(String path)
      throws IOException
    {
      System.out.println("createFile  --name="+path );
      dataFile = new BufferedFileWriter();
      dataFile.name = (this.label+" main ");
      boolean createok=dataFile.createFile(  path+".MED");//创建文件
      System.out.println("createFile  --createok="+createok );
      dataFile.open();//打开文件IO
      byte[] encodedHeader = this.header.encode();//转*.MED二进制数据
      dataFile.writeBytes(encodedHeader);
      dataLength = encodedHeader.length;//文件头数据长度
      // dataLength now points at this placeholder, which finish seeks back to.
      dataFile.writePlaceholderShort();// 数据帧计数写入占位符
      if (this.header.indexExist == 1)
      {
          for (int i = 0; i < MedHeader.INDEX_INTERVAL; i++)//3600
          dataFile.writePlaceholderInt();
        indexFile = new BufferedFileWriter();
        indexFile.name = (this.label + " index ");
        indexFile.createFile(  path+".index");//创建索引文件
        indexFile.open();
      }
        dataFile.flush();//强制写出所有缓冲的输出字节。
    }

    /**
   　* 强制写出所有缓冲的输出字节。
   　 */
    private synchronized void flushData()
      throws IOException
    {
        dataFile.flush();
    }

    /**
   　* 重建索引，将索引文件数据复制到数据体文件
   　 */
    private static void rebuildIndex(String path)
      throws FormatException, DataException, IOException, FileMissingException
    {
       
      File dataMedFile = new File(path);
      if (!dataMedFile.exists()) {
          throw new FileMissingException(dataMedFile);
          }

      // Swaps the extension for .index, e.g. rec.MED becomes rec.index; a path without a dot makes
      // lastIndexOf return -1 and subSequence throw.
      String path2 = path.subSequence(0,path.lastIndexOf('.'))+".index"; 
       
      File indexFile = new File(path2);
      if (!indexFile.exists()) {
          throw new FileMissingException(indexFile);
          }
      EcgReader reader= new EcgReader();
      reader.open(path);
      
      // The reader is opened only to learn where the index area starts, and it is released before
      // the writer opens the same file.
      int itemLevelHeaderSize = reader.indexStart; 
      reader.release();
      // Each index entry is a 4-byte int, so the entry count is the length divided by 4, cast to
      // short.
      short count=(short)(indexFile.length()/4);
      
      BufferedFileWriter indexDataFile = new BufferedFileWriter();//索引数据文件写入时类
      indexDataFile.setFileAndOpen(dataMedFile);
      indexDataFile.seek(itemLevelHeaderSize);
      indexDataFile.writeShort(count);//索引帧数
      BufferedFileWriter indexFile1 = new BufferedFileWriter();
      indexFile1.setFileAndOpen(indexFile);
      long len=indexFile1.getLength();
      long finished = 0;// done
      while (finished < len) {
    	    byte[] buffer = new byte[1024];
    	    int temp = indexFile1.read(buffer);
    	    if (temp == -1) {
    	        break;
    	    }
    	    finished += temp;
    	              
    	    // Only temp bytes are copied, so a short last read adds no zero padding from the
    	    // 1024-byte buffer.
    	    indexDataFile.writeBytesN(buffer,temp);
    	    indexDataFile.flush();
    	}
      indexFile1.closeStreams();
      indexFile1.delete();
      indexDataFile.closeStreams();
        
    }
    /**
     * 关闭文件
     */
    private synchronized void finish()
      throws IOException
    {
        dataFile.closeStreams();
        // The data file is closed and reopened before seeking back to dataLength; the writes after
        // the count continue from there, so the index bytes land directly behind it.
        dataFile.open();//打开文件IO
        dataFile.seek(dataLength);//定位到帧计数位置
        dataFile.writeShort(frameCount);//记录帧数写入文件
      if (indexFile == null)
      {
          dataFile.closeStreams();
          return;
      }
      indexFile.closeStreams();//关闭索引输出流
      indexFile.open();//打开索引IO
      indexFile.seek(0);//在此文件中设置文件指针
      
      long len = indexFile.getLength();//索引文件长度
      long finished = 0;
      while (finished < len) {
    	    byte[] buffer = new byte[1024];
    	    int temp = indexFile.read(buffer);
    	    if (temp == -1) {
    	        break;
    	    }
    	    finished += temp;
    	              
    	    dataFile.writeBytesN(buffer,temp);
    	    dataFile.flush();
    	}
      indexFile.closeStreams();
      indexFile.delete();//删除索引文件
      // Set to null so a later closeFiles does not try to delete the index file that was just
      // removed.
      indexFile = null;
        dataFile.closeStreams();
    }
    /**
     * 文件大小
     */
    private long dataSize()
    {
        return this.dataFile.file.length();
    }

    /**
     * 删除数据文件和索引文件
     */
    private synchronized void closeFiles()
      throws IOException
    {
    	dataFile.delete();
      if (this.indexFile != null)
        indexFile.delete();
    }
}
