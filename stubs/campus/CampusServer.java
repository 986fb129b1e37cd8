/*
 * Accepts and answers one connection at a time on the thread that the constructor starts; close
 * makes the pending accept throw, which ends the loop, and a missing dept or version entry comes
 * back to the caller as a parse exception.
 */
package campus;

import com.belnevia.scc.api.open.yellowpage.TYellowPage;
import com.belnevia.scc.api.open.yellowpage.TYellowPagePage;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Reader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Stand-in for the campus server. It listens on a port and answers getVersion,
 * getAllDeptList(updateTime) and getTipInfo(type) over Java object streams, from a properties file
 * that it reads on every call:
 * version=N, dept.ID=name,px,isdelete,updateTime and tip.TYPE=text.
 * An error is sent back as the exception itself.
 */
public class CampusServer implements Runnable {

    private final File data;
    private final ServerSocket serverSocket;

    public CampusServer(File data, int port) throws IOException {
        this.data = data;
        serverSocket = new ServerSocket(port);
        new Thread(this).start();
    }

    public void close() throws IOException {
        serverSocket.close();
    }

    @Override
    public void run() {
        while (!serverSocket.isClosed()) {
            try (Socket socket = serverSocket.accept()) {
                ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
                String method = (String) in.readObject();
                Object[] args = (Object[]) in.readObject();
                Object answer;
                try {
                    answer = answer(method, args);
                } catch (Exception e) {
                    answer = e;
                }
                ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
                out.writeObject(answer);
                out.flush();
            } catch (Exception e) {
                // closed, or a caller that went away
            }
        }
    }

    private Object answer(String method, Object[] args) throws IOException {
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(data.toPath(), StandardCharsets.UTF_8)) {
            properties.load(reader);
        }
        switch (method) {
            case "getVersion":
                return Long.valueOf(properties.getProperty("version"));
            case "getAllDeptList":
                List<TYellowPage> items = new ArrayList<>();
                for (String name : properties.stringPropertyNames()) {
                    if (name.startsWith("dept.")) {
                        String[] fields = properties.getProperty(name).split(",");
                        TYellowPage item = new TYellowPage(Long.parseLong(name.substring(5)), fields[0],
                                Integer.parseInt(fields[1]), Integer.parseInt(fields[2]), Long.parseLong(fields[3]));
                        if (item.getUpdateTime() > (Long) args[0]) {
                            items.add(item);
                        }
                    }
                }
                return new TYellowPagePage(items);
            case "getTipInfo":
                String tip = properties.getProperty("tip." + args[0]);
                if (tip == null) {
                    throw new IllegalArgumentException("no tip of type " + args[0]);
                }
                return tip;
            default:
                throw new IllegalArgumentException("no method " + method);
        }
    }
}
