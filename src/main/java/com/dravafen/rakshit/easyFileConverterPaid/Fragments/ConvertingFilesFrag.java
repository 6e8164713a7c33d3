/*
 * Drives one file conversion through a remote service from a single screen. The category chosen
 * elsewhere arrives as an EventItems event and sets selected_card, which picks the list of input
 * formats. Choosing an input format fetches its output formats into the second spinner, and
 * picking a file fills file, uri and extension. After convertFile picks a mode, the stages pass
 * results on mostly through shared fields (path, mode, filename, mInputItem, mOutputItem) rather
 * than arguments. Each stage blocks off the main thread or uses a Retrofit callback, and a failed
 * stage shows a toast and dismisses the progress dialog.
 */
package com.dravafen.rakshit.easyFileConverterPaid.Fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravafen.rakshit.easyFileConverterPaid.Activites.MainActivity;
import com.dravafen.rakshit.easyFileConverterPaid.Models.EventItems;
import com.dravafen.rakshit.easyFileConverterPaid.R;
import com.dravafen.rakshit.easyFileConverterPaid.Rest.Models.Download;
import com.dravafen.rakshit.easyFileConverterPaid.Rest.Models.Input;
import com.dravafen.rakshit.easyFileConverterPaid.Rest.Models.Output;
import com.dravafen.rakshit.easyFileConverterPaid.Rest.Models.OutputFormat;
import com.dravafen.rakshit.easyFileConverterPaid.Rest.Models.Process;
import com.dravafen.rakshit.easyFileConverterPaid.Rest.Models.ProessBody;
import com.dravafen.rakshit.easyFileConverterPaid.Rest.Models.Starting;
import com.dravafen.rakshit.easyFileConverterPaid.Rest.Models.Upload;
import com.dravafen.rakshit.easyFileConverterPaid.Rest.RestClient;
import com.dravafen.rakshit.easyFileConverterPaid.Rest.services.ApiService;
import com.dravafen.rakshit.easyFileConverterPaid.Utils.FileUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for one conversion: pick a file, pick input and output formats, then run uploadURL,
 * getUploadURL, uploadFile, download, downloadfile and saveConvertedFile in that order, each step
 * starting the next from its callback.
 */
public class ConvertingFilesFrag extends Fragment
{
    /**
     * Request code that onActivityResult matches to recognise the file picker's result.
     */
    private static final int FILE_SELECT_CODE = 0;
    public static final String TAG = "ConvertingFileFrag";
    private RestClient mRestClient;
    private ApiService mApiService;
    @BindView(R.id.textView) TextView mfrom;
    @BindView(R.id.textView2) TextView mFileSelected;
    @BindView(R.id.textView3) TextView mInputFileFormat;
    @BindView(R.id.textView4) TextView mOutputFileFormat;
    @BindView(R.id.spinner) Spinner mInputSpinner;
    @BindView(R.id.spinner3) Spinner mOutputSpinner;
    /**
     * Starts empty in onCreateView and is replaced by a new list on each successful output-format
     * response.
     */
    private ArrayList<String> outputformats;
    /**
     * Set from the picked Uri in onActivityResult. uploadFile sends this File, and its name
     * supplies extension.
     */
    private File file;
    private ArrayAdapter<String> inputAdapter;
    private ArrayAdapter<String> adapter;
    private String filename,extension, path, apiKey, mode;
    private Uri uri;
    private View view;
    private File convertedFile;
    /**
     * A progress bar, distinct from the two format Spinners, shown while output formats load.
     */
    private ProgressBar spinner;
    /**
     * Card index from the last EventItems event. It stays 0 until an event arrives, which selects
     * the combined list any.
     */
    private int selected_card;
    /**
     * Built in onActivityCreated. convertFile tests both chosen formats against it to decide the
     * mode.
     */
    private Set<String> archives;
    /**
     * The formats last reported by the two spinners, null until each spinner reports a selection.
     */
    private String mInputItem,mOutputItem;
    /**
     * Created by showLoadingDialog. showMessage assumes it exists, so the later stages depend on
     * uploadURL having shown it first.
     */
    private ProgressDialog progress;

    /**
     * The category lists below joined in the order of arr, duplicates included. It is offered when
     * selected_card is 0.
     */
    private String[] any = new String[]{"7z", "ace", "ace", "alz", "arc", "arj", "bz", "bz2", "cab", "cpio", "deb", "dmg", "eml", "gz", "img", "iso", "jar", "lha", "lz", "lzma", "lzo", "rar", "rpm", "rpm", "rz", "tar", "tar.7z", "tar.bz", "tar.bz2", "tar.gz", "tar.lzo", "tar.xz", "tar.Z", "tbz", "tZ", "tzo", "xz", "z", "zip", "aac", "aif", "aifc", "aiff", "amr", "caf", "flac", "m4a", "m4b", "mp3", "oga", "ogg", "sf2", "sfark", "voc", "wav", "weba", "wma", "dwg", "dxg", "abw", "djvu", "doc", "docm", "docx", "html", "lwp", "md", "odt", "pages", "pages.zip", "pdf", "rst", "rtf", "sdw", "tex", "txt", "wpd", "zabw", "azw", "azw3", "azw4", "cbc", "cb4", "cbz", "chm", "docx", "epub", "fb2", "htm", "html", "htmlz", "lit", "lrf", "mobi", "odt", "oeb", "pbd", "pdf", "pml", "prc", "rb", "rtf", "snb", "tcr", "txt", "txtz", "eot", "otf", "ttf", "woff", "3fr", "arw", "bmp", "cr2", "crw", "dcr", "dng", "eps", "erf", "gif", "icns", "ico", "jpeg", "jpg", "mos", "mrw", "nef", "odd", "orf", "pdf", "pef", "png", "ppm", "ps", "psd", "raf", "raw", "svg", "svgz", "tif", "tiff", "webp", "x3f", "xcf", "xps", "eps", "html", "key", "key.zip", "odp", "pdf", "pps", "ppsx", "ppt", "pptm", "pptx", "ps", "sda", "swf", "csv", "html", "numbers", "numbers.zip", "ods", "pdf", "sdc", "xls", "xlsm", "xlsx", "ai", "cdr", "cgm", "emf", "eps", "pdf", "ps", "sk", "sk1", "svg", "svgz", "vsd", "wmf", "3g2", "3gp", "4gpp", "avi", "cavs", "dv", "dvr", "flv", "gif", "m2ts", "m4v", "mkv", "mod", "mov", "mp4", "mpeg", "mpg", "mts", "mxf", "ogg", "rm", "rmvb", "swf", "ts", "vob", "webm", "wmv", "wtv"};
    private String[] archive = new String[]{"7z", "ace", "ace", "alz", "arc", "arj", "bz", "bz2", "cab", "cpio", "deb", "dmg", "eml", "gz", "img", "iso", "jar", "lha", "lz", "lzma", "lzo", "rar", "rpm", "rpm", "rz", "tar", "tar.7z", "tar.bz", "tar.bz2", "tar.gz", "tar.lzo", "tar.xz", "tar.Z", "tbz", "tZ", "tzo", "xz", "z", "zip"};
    private String[] audio = new String[]{"aac", "aif", "aifc", "aiff", "amr", "caf", "flac", "m4a", "m4b", "mp3", "oga", "ogg", "sf2", "sfark", "voc", "wav", "weba", "wma"};
    private String[] cad = new String[]{"dwg", "dxg"};
    private String[] document = new String[]{"abw", "djvu", "doc", "docm", "docx", "html", "lwp", "md", "odt", "pages", "pages.zip", "pdf", "rst", "rtf", "sdw", "tex", "txt", "wpd", "zabw"};
    private String[] ebook = new String[]{"azw", "azw3", "azw4", "cbc", "cb4", "cbz", "chm", "docx", "epub", "fb2", "htm", "html", "htmlz", "lit", "lrf", "mobi", "odt", "oeb", "pbd", "pdf", "pml", "prc", "rb", "rtf", "snb", "tcr", "txt", "txtz"};
    private String[] font = new String[]{"eot", "otf", "ttf", "woff"};
    private String[] image = new String[]{"3fr", "arw", "bmp", "cr2", "crw", "dcr", "dng", "eps", "erf", "gif", "icns", "ico", "jpeg", "jpg", "mos", "mrw", "nef", "odd", "orf", "pdf", "pef", "png", "ppm", "ps", "psd", "raf", "raw", "svg", "svgz", "tif", "tiff", "webp", "x3f", "xcf", "xps"};
    private String[] presentation = new String[]{"eps", "html", "key", "key.zip", "odp", "pdf", "pps", "ppsx", "ppt", "pptm", "pptx", "ps", "sda", "swf"};
    private String[] spreadsheet = new String[]{"csv", "html", "numbers", "numbers.zip", "ods", "pdf", "sdc", "xls", "xlsm", "xlsx"};
    private String[] vector = new String[]{"ai", "cdr", "cgm", "emf", "eps", "pdf", "ps", "sk", "sk1", "svg", "svgz", "vsd", "wmf"};
    private String[] video = new String[]{"3g2", "3gp", "4gpp", "avi", "cavs", "dv", "dvr", "flv", "gif", "m2ts", "m4v", "mkv", "mod", "mov", "mp4", "mpeg", "mpg", "mts", "mxf", "ogg", "rm", "rmvb", "swf", "ts", "vob", "webm", "wmv", "wtv"};
    /**
     * arr[i] names the list used for card index i + 1: arr[0] is archive for card 1, and arr[10]
     * is video for card 11.
     */
    private String[] arr = new String[]{"archive","audio","cad","document","ebook","font","image","presentation","spreadsheet","vector",
    "video"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must follow inflation because ButterKnife finds the views inside this view.
        // R.id.outputSpinner is a ProgressBar and is looked up by hand.
        view = inflater.inflate(R.layout.fragment_converting_files, container, false);
        ButterKnife.bind(this, view);
        spinner = view.findViewById(R.id.outputSpinner);
        outputformats = new ArrayList<>();
        // Read from a string resource and sent with the process request in uploadURL.
        apiKey = getResources().getString(R.string.a);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onEvent must have delivered the card before this point. Values outside 0 to 11 leave
        // inputAdapter as it was, which is null on first creation.
        if(selected_card == 0){
            inputAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,any);
        }
        if (selected_card==1){inputAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,archive);}
        if (selected_card==2){inputAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,audio);}
        if (selected_card==3){inputAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,cad);}
        if (selected_card==4){inputAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,document);}
        if (selected_card==5){inputAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,ebook);}
        if (selected_card==6){inputAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,font);}
        if (selected_card==7){inputAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,image);}
        if (selected_card==8){inputAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,presentation);}
        if (selected_card==9){inputAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,spreadsheet);}
        if (selected_card==10){inputAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,vector);}
        if (selected_card==11){inputAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,video);}
        Log.i(TAG, archive.length+"");
        inputAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mInputSpinner.setAdapter(inputAdapter);
        // A HashSet keeps one copy of each name, and lookups compare exact, case-sensitive
        // strings, so tar.Z and z are separate entries.
        archives = new HashSet<>();
        archives.add("7z");
        archives.add("ace");
        archives.add("alz");
        archives.add("arc");
        archives.add("arj");
        archives.add("bz");
        archives.add("bz2");
        archives.add("cab");
        archives.add("cpio");
        archives.add("deb");
        archives.add("dmg");
        archives.add("eml");
        archives.add("gz");
        archives.add("img");
        archives.add("iso");
        archives.add("jar");
        archives.add("lha");
        archives.add("lz");
        archives.add("lzma");
        archives.add("lzo");
        archives.add("rar");
        archives.add("rpm");
        archives.add("rz");
        archives.add("tar");
        archives.add("tar.7z");
        archives.add("tar.bz");
        archives.add("tar.bz2");
        archives.add("tar.gz");
        archives.add("tar.lzo");
        archives.add("");
        archives.add("tar.xz");
        archives.add("tar.Z");
        archives.add("tbz");
        archives.add("tbz2");
        archives.add("tZ");
        archives.add("tzo");
        archives.add("xz");
        archives.add("z");
        archives.add("zip");
        // Once the adapter is set, the spinner reports its first item. An output-format request
        // therefore runs when the screen is created, again on each change of input, and after the
        // selection made in onActivityResult.
        mInputSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mInputItem = adapterView.getSelectedItem().toString();
                getOutputItem();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        mOutputSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only records the choice; convertFile reads it later.
                mOutputItem = adapterView.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Asks the service for the outputs of mInputItem without blocking and rebuilds the output
     * spinner from the reply. The progress bar is shown first and hidden on success and on
     * failure. If the reply arrives after the fragment has left its activity, building the adapter
     * throws, the empty catch swallows it, and the bar is not hidden.
     */
    private void getOutputItem() {
        spinner.setVisibility(View.VISIBLE);
        mRestClient = new RestClient();
        mApiService = mRestClient.getApiService();
        Call<List<OutputFormat>> call = mApiService.getOutputFormats(mInputItem);
        call.enqueue(new Callback<List<OutputFormat>>() {
            @Override
            public void onResponse(final Call<List<OutputFormat>> call, Response<List<OutputFormat>> response) {
                List<OutputFormat> list = response.body();
                // Retrofit gives a null body for a non-2xx reply. Routing it to onFailure with the
                // status code makes both outcomes hide the bar and show the toast.
                if (list == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                outputformats = new ArrayList<String>();
                // At each step i equals the list's current size, so add(i, …) appends and the
                // server's order is kept.
                for(int i=0;i<list.size();i++){
                    outputformats.add(i,list.get(i).getOutputformat());
                }
                try{
                    adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,outputformats);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    mOutputSpinner.setAdapter(adapter);
                    spinner.setVisibility(View.GONE);
                }catch (Exception e){}
            }

            @Override
            public void onFailure(Call<List<OutputFormat>> call, Throwable t) {
                spinner.setVisibility(View.GONE);
                Toast.makeText(getActivity(),"Check Network Connection",Toast.LENGTH_LONG).show();
                Log.i(TAG, t.getMessage());
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration must come before the event that carries the card index; onPause
        // unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread, so selected_card is written on the same thread that reads it
     * in onActivityCreated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventItems items){
        this.selected_card = items.getCard_selected();
    }

    @OnClick(R.id.button)
    public void selectFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            // The chooser's result comes back to onActivityResult under FILE_SELECT_CODE.
            startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), FILE_SELECT_CODE);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getActivity(), "Please install a File Manager.",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case FILE_SELECT_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    uri = data.getData();
                    Log.d(TAG, "File Uri: " + uri.getPath());
                    try {
                        // FileUtils.getFile turns the Uri into a File. If this or the name
                        // handling throws, a dialog appears and extension keeps its previous
                        // value.
                        file = FileUtils.getFile(getActivity(), uri);
                        mFileSelected.setText(file.getName());
                        // Takes the text after the last dot: report.tar.gz gives gz. A name with
                        // no dot gives the whole name, since lastIndexOf returns -1 and substring
                        // then starts at 0.
                        extension = file.getName().substring(file.getName().lastIndexOf(".")+1,file.getName().length());
                    }catch (Exception e){
                        Dialog dialog = new Dialog(getActivity());
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog2);
                        dialog.show();
                    }
                    try {
                        // Selects the input format equal to extension, which also starts a new
                        // output-format request. Any exception here is only logged and the current
                        // selection stays.
                        mInputSpinner.setSelection(((ArrayAdapter<String>) mInputSpinner.getAdapter()).getPosition(extension));
                    }catch (Exception e){
                        Log.i(TAG, "NOT FOUND");
                    }
                    Log.i(TAG, extension+"");
                }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.button2)
    public void convertFile(){
        // The input format is checked first. 7z to zip gives archive, docx to zip gives extract,
        // and pdf to docx gives convert. With nothing selected, both items are null and the mode
        // is convert.
        if (archives.contains(mInputItem)){
            mode = "archive";
        }else if(archives.contains(mOutputItem)){
            mode = "extract";
        }else {
            mode = "convert";
        }
        Log.i(TAG, "CLICKED");
        // A new task instance is created on every click because an AsyncTask can execute only
        // once.
        new uploadURL().execute();
    }


    private void getUploadURL(String path) {
        mRestClient = new RestClient();
        mApiService = mRestClient.getApiService();
        Call<Starting> call = mApiService.getInitials("https://"+path, new ProessBody("upload", mOutputItem, mode));
        call.enqueue(new Callback<Starting>() {
            @Override
            public void onResponse(Call<Starting> call, Response<Starting> response) {
                Starting starting = response.body();
                // Same null-body routing as in getOutputItem, so an error status ends the chain
                // with a toast and a dismissed dialog.
                if (starting == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                Upload upload = starting.getUpload();
                uploadFile(uri, upload.getUrl());
                Log.i(TAG, upload.getUrl());
            }

            @Override
            public void onFailure(Call<Starting> call, Throwable t) {
                Log.i(TAG, t.getMessage());
                Toast.makeText(getActivity(),"File too Big or Check Network Connection",Toast.LENGTH_LONG).show();
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Third stage. Sends this.file as a multipart part named file to the upload URL. onResponse
     * moves on to download for every reply, whatever its status. A null file throws while the
     * request body is built, which the catch reports as "Please Select a File".
     */
    private void uploadFile(Uri fileUri, String mUploadURL) {
        mRestClient = new RestClient();
        mApiService = mRestClient.getApiService();
        try
        {RequestBody fileBody=RequestBody.create(MediaType.parse("multipart/form-data"), this.file);
            Log.i(TAG, this.file.getAbsolutePath()+"PATH");
            MultipartBody.Part body= MultipartBody.Part.createFormData("file", this.file.getName(), fileBody);
            Call<ResponseBody> call = mApiService.upload(mUploadURL,body);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Log.v("Upload", "success");
                    download();}
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.e("Upload error:", t.getMessage());
                    Toast.makeText(getActivity(),"File too Big or Check Network Connection",Toast.LENGTH_LONG).show();
                    dismissLoadingDialog();
                }});
        } catch(Exception e1){
            Toast.makeText(getActivity(),"Please Select a File",Toast.LENGTH_SHORT).show();
            dismissLoadingDialog();}
    }

    private void download() {
        mRestClient = new RestClient();
        mApiService = mRestClient.getApiService();
        showMessage("Converting...");
        new AsyncTask<Void, Long, Void>() {
            String downloadURL;
            @Override
            protected Void doInBackground(Void... voids) {
                // Fourth stage, run off the main thread with a blocking execute. It reads the
                // process status at path, whose output URL and input name feed the next stage.
                Call<Process> call = mApiService.getProcessUpdate(path);
                try {
                    Process process = call.execute().body();
                    // No body or no output yet means the status request or the conversion failed.
                    if (process == null || process.getOutput() == null) return null;
                    Output output = process.getOutput();
                    Input input = process.getInput();
                    Log.i(TAG, input.getName()+"Name...................");
                    // An input named notes with output pdf gives notes.pdf. saveConvertedFile
                    // later uses this name.
                    filename = input.getName().concat("."+mOutputItem);
                    downloadURL = output.getUrl();
                    Log.i(TAG, filename+" filename");
                    Log.i(TAG, "https:"+downloadURL);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (downloadURL == null) {
                    Toast.makeText(getActivity(),"File too Big or Check Network Connection",Toast.LENGTH_LONG).show();
                    dismissLoadingDialog();
                    return;
                }
                downloadfile("https:"+downloadURL);
            }
        }.execute();
    }

    private void downloadfile(final String downloadURL) {
        mRestClient = new RestClient();
        mApiService = mRestClient.getApiService();
        showMessage("Downloading...");
        mApiService.getProcessUpdate(downloadURL);
        final Call<ResponseBody> call = mApiService.downloadFileWithDynamicUrlAsync(downloadURL);
        Log.d(TAG, "server contacted and has file");
        // A one-element array lets the anonymous task store a result that onPostExecute then
        // reads; a plain local would have to be final.
        final boolean[] writtenToDisk = {false};

        new AsyncTask<Void, Long, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    ResponseBody body = call.execute().body();
                    // A null body or an IOException leaves the flag false, which onPostExecute
                    // reports as a failed download.
                    writtenToDisk[0] = body != null && saveConvertedFile(body);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // After a successful write it restarts MainActivity as a fresh task, with
                // position 1 in the extras; after a failed one the screen stays.
                dismissLoadingDialog();
                Log.d(TAG, "file download was a success? " + writtenToDisk[0]);
                if (!writtenToDisk[0]) {
                    Toast.makeText(getActivity(),"Download failed",Toast.LENGTH_LONG).show();
                    return;
                }
                Intent intent = new Intent(getActivity().getApplicationContext(),MainActivity.class);
                intent.putExtra("position",1);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }.execute();
    }

    /**
     * Streams body into a file named filename in the public Converted Files directory, reading
     * through an 8 KiB buffer into a 4 KiB array. It returns true once both streams are closed,
     * and any I/O error goes to the caller.
     */
    private boolean saveConvertedFile(ResponseBody body) throws IOException {
        byte[] data = new byte[4096];
        long fileSize = body.contentLength();
        InputStream bis = new BufferedInputStream(body.byteStream(), 1024 * 8);
        File outputDir = new File(Environment.getExternalStorageDirectory(), "Converted Files");
        if (!outputDir.exists() && !outputDir.mkdirs()) Log.d("App", "failed to create directory");
        File convertedDir = Environment.getExternalStoragePublicDirectory("Converted Files");
        File outputFile = new File(convertedDir, filename);
        // Canonical paths resolve .. and links, so a filename such as ../x, which would land
        // outside the directory, is rejected before anything is written.
        if (!outputFile.getCanonicalPath().startsWith(convertedDir.getCanonicalPath() + File.separator)) {
            bis.close();
            throw new IOException("Invalid output file name: " + filename);
        }
        OutputStream output = new FileOutputStream(outputFile);
        long total = 0;
        long startTime = System.currentTimeMillis();
        int timeCount = 1;
        int count;
        while ((count = bis.read(data)) != -1) {
            total += count;
            // Sizes are in whole MiB and progress is a percentage: 5,242,880 bytes gives
            // totalFileSize 5, and 1,048,576 read of 4,194,304 gives progress 25.
            int totalFileSize = (int) (fileSize / (Math.pow(1024, 2)));
            double current = Math.round(total / (Math.pow(1024, 2)));
            int progress = (int) ((total * 100) / fileSize);
            long currentTime = System.currentTimeMillis() - startTime;
            Download download = new Download();
            download.setTotalFileSize(totalFileSize);
            // timeCount counts elapsed seconds, so the current size and progress are copied at
            // most about once per second: first after 1000 ms, then after 2000 ms, and so on.
            if (currentTime > 1000 * timeCount) {
                download.setCurrentFileSize((int) current);
                download.setProgress(progress);
                timeCount++;
            }
            output.write(data, 0, count);
        }
        output.flush();
        output.close();
        bis.close();

        return true;
    }

    /**
     * The dialog cannot be cancelled, so only dismissLoadingDialog ends it. The chain's failure
     * branches, its final stage and onResume call that method.
     */
    public void showLoadingDialog(String message) {
        progress = new ProgressDialog(getActivity());
        progress.setTitle(getString(R.string.loading_title));
        progress.setMessage(message);
        progress.setCancelable(false);
        progress.setCanceledOnTouchOutside(false);
        progress.show();
    }

    /**
     * Only changes the text of the dialog already shown, so progress must be non-null.
     */
    public void showMessage(String message){
        progress.setMessage(message);
    }

    /**
     * First stage. On the main thread it shows the dialog. Off the main thread it blocks on
     * getProcess with the two formats, apiKey and mode, and stores the returned process URL in
     * path.
     */
    private class uploadURL extends AsyncTask<Void, Void, Void>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.i(TAG, "UPLOAD URL STARTED");
            Toast.makeText(getActivity().getApplication(), "Now you can hide the application, after finishing conversion you " +
                    "will automatically be notified",Toast.LENGTH_LONG).show();
            showLoadingDialog("Uploading...");
        }

        @Override
        protected Void doInBackground(Void... voids) {
            mRestClient = new RestClient();
            mApiService = mRestClient.getApiService();

            Log.i("mode", mode.toString());
            Call<Process> call = mApiService.getProcess(mInputItem, mOutputItem, apiKey, "callback://url", mode);
            // Cleared before the call so that a failure shows up as null in onPostExecute instead
            // of the previous run's URL.
            path = null;
            try {
                Process process = call.execute().body();
                if (process != null) path = process.getUrl();
                Log.i(TAG, path+"");
            } catch (IOException e) {
                e.printStackTrace();}
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the main thread after doInBackground, so path is already set unless the call
            // failed, which stops the chain here.
            if (path == null) {
                Toast.makeText(getActivity(),"Check Network Connection",Toast.LENGTH_LONG).show();
                dismissLoadingDialog();
                return;
            }
            getUploadURL(path);
        }
    }

    /**
     * Does nothing when no dialog exists or it is already hidden, so several paths can call it in
     * turn.
     */
    public void dismissLoadingDialog() {
        if (progress!=null && progress.isShowing()){
            progress.dismiss();
        }
    }

    private boolean writeResponseBodyToDisk(ResponseBody body) {
        try {
            if(file.getName().endsWith(mInputItem)){
                Log.i(TAG, "found last item");
                int index = file.getName().lastIndexOf(".");
                Log.i(TAG, file.getName().substring(index));
                String ext = file.getName().substring(index);
                Log.i(TAG, file.getPath() + File.separator + ext+"."+mOutputItem);
                convertedFile = new File(file.getPath() + File.separator + ext+"."+mOutputItem);}
            else {
                Log.i(TAG, "not found last item");
                Log.i(TAG, file.getPath() + File.separator + "." +mOutputItem);
                convertedFile = new File(file.getPath() + File.separator + file.getName()+"."+mOutputItem);}
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                byte[] fileReader = new byte[4096];
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(convertedFile);
                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                    fileSizeDownloaded += read;
                    Log.d(TAG, "file download: " + fileSizeDownloaded + " of " + fileSize);
                }
                outputStream.flush();
                return true;}
            catch (IOException e) {
                return false;}
            finally {
                if (inputStream != null) {
                    inputStream.close();}
                if (outputStream != null) {
                    outputStream.close();}}}
        catch (IOException e) {
            return false;}}

        /**
         * Hides any dialog still showing when the screen returns, and warns when no network is
         * connected.
         */
        @Override
        public void onResume(){
        super.onResume();
        dismissLoadingDialog();
        if (!isNetworkAvailable()){
            Toast.makeText(getActivity(),"Check Network Connection",Toast.LENGTH_LONG).show();
        }

        }
        @Override
        public void onPause(){
        EventBus.getDefault().unregister(this);
        super.onPause();
        }
        /**
         * True only when an active network exists and reports that it is connected;
         * getActiveNetworkInfo returns null when no network is active.
         */
        private boolean isNetworkAvailable() {
            ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        }
    }
