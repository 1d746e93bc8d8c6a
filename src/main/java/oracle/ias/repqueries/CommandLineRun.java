package oracle.ias.repqueries;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.util.StringTokenizer;

/**
 * Runs a command line, split at white space, or a list of arguments, each passed
 * as it is, and keeps what it writes to standard output. Standard error goes to
 * this process's own, so that a command writing much there does not block.
 */
public class CommandLineRun
{
	/**
	 * The command as ProcessBuilder will get it; element 0 is the program.
	 */
	private String[] command;
	/**
	 * Stays -1 until execute has returned.
	 */
	private int exitCode = -1;
	/**
	 * Never reset, so the output of repeated execute calls on one instance piles up here.
	 */
	private StringWriter outLog = new StringWriter();

	public CommandLineRun(String commandLine)
	{
		// Splits at any run of white space and ignores quotes: "ping -c 1 host" gives four
		// arguments. An empty line gives an empty array, which ProcessBuilder.start rejects with
		// IndexOutOfBoundsException.
		StringTokenizer st = new StringTokenizer(commandLine);
		command = new String[st.countTokens()];
		for (int i = 0; i < command.length; i++)
			command[i] = st.nextToken();
	}

	public CommandLineRun(String[] command)
	{
		// Kept as given; changes to the array before execute show in the run.
		this.command = command;
	}

	/**
	 * Run the command line and wait for its end.
	 */
	public void execute() throws IOException, InterruptedException
	{
		ProcessBuilder pb = new ProcessBuilder(command);
		pb.redirectError(ProcessBuilder.Redirect.INHERIT);
		Process process = pb.start();
		Reader in = new InputStreamReader(process.getInputStream());
		char[] buf = new char[4096];
		int n;
		// Read to its end before waitFor, since a child that fills the output pipe would block and
		// waitFor would never return.
		while ((n = in.read(buf)) != -1)
			outLog.write(buf, 0, n);
		in.close();
		exitCode = process.waitFor();
	}

	public int getExitCode()
	{
		return exitCode;
	}

	public StringWriter getOutLog()
	{
		return outLog;
	}
}
