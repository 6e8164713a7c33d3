/*
 * Declares the Retrofit HTTP endpoints for a file-conversion service, covering format lookup,
 * starting and polling a process, multipart upload and streamed download; each method returns an
 * unexecuted Call.
 */
package com.dravafen.rakshit.easyFileConverterPaid.Rest.services;

import com.dravafen.rakshit.easyFileConverterPaid.Rest.Models.OutputFormat;
import com.dravafen.rakshit.easyFileConverterPaid.Rest.Models.Process;
import com.dravafen.rakshit.easyFileConverterPaid.Rest.Models.ProessBody;
import com.dravafen.rakshit.easyFileConverterPaid.Rest.Models.Starting;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    @GET("conversiontypes")
    Call<List<OutputFormat>> getOutputFormats(@Query("inputformat") String inputType);

    /**
     * The input format is sent in the query string, while the other values are form-encoded fields
     * in the request body.
     */
    @FormUrlEncoded
    @POST("process")
    Call<Process> getProcess(@Query("inputformat") String inputformat, @Field("outputformat") String outputformat,
                             @Field("apikey") String apiKey, @Field("callback") String callback, @Field("mode") String mode);

    @GET()
    Call<Process> getProcessUpdate(@Url String url);

    @POST()
    Call<Starting> getInitials(@Url String urlString, @Body ProessBody processBody);



    @Multipart
    @POST
    @Streaming
    Call<ResponseBody> upload(@Url String fileUploadUrl, @Part MultipartBody.Part file);

    @Streaming
    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlAsync(@Url String fileUrl);
}
