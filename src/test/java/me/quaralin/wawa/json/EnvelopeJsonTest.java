/*
 * Parses server-shaped JSON envelopes with the ObjectMapper that the app's JacksonModule provides.
 * It checks the fields the screens read, including a value kept behind a private field and
 * paragraphs whose content type varies.
 */
package me.quaralin.wawa.json;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Map;

import me.quaralin.wawa.dagger.module.JacksonModule;
import me.quaralin.wawa.dagger.module.JacksonModule_ProvideObjectMapperFactory;
import me.quaralin.wawa.domain.Image;
import me.quaralin.wawa.domain.Paragraphs;
import me.quaralin.wawa.domain.RobustUrl;
import me.quaralin.wawa.service.domain.ArticleDetail;
import me.quaralin.wawa.service.domain.envelope.ArticleDetailEnvelope;
import me.quaralin.wawa.service.domain.envelope.SubscribeArticlesEnvelope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Envelopes as the server sends them, read through the app's own Jackson mapper. */
public class EnvelopeJsonTest {

    /**
     * Going through the generated Dagger factory gives the same mapper configuration the app
     * injects, rather than a plain ObjectMapper.
     */
    private final ObjectMapper mapper = JacksonModule_ProvideObjectMapperFactory.create(new JacksonModule()).get();

    @Test
    public void articleDetailGivesWhatTheScreenReads() throws Exception {
        // Written with single quotes for readability; they are turned into double quotes before
        // parsing. The unknown key is extra data the reader has to get past.
        String json = "{'meta':{'statusCode':200,'description':'ok'},'content':{'id':'a1','title':'T',"
                + "'titleImage':{'url':'http://i/s.jpg','originalUrl':'http://i/o.jpg','width':640,'height':480},"
                + "'collected':true,'collectedCount':12,'tags':[{'code':'002'}],'unknown':{'x':1},"
                + "'store':{'name':'S','distance':1.5,'geo':{'type':'Point','coordinates':[121.47,31.23]}},"
                + "'paragraphs':[{'type':'text','content':'hello'},"
                + "{'type':'image','content':{'url':'http://i/p.jpg','width':100,'height':50,'desc':'d'}}]}}";
        ArticleDetailEnvelope envelope = mapper.readValue(json.replace('\'', '"'), ArticleDetailEnvelope.class);

        assertEquals(200, envelope.getMeta().getStatusCode());
        ArticleDetail detail = envelope.getContent();
        Image image = detail.getTitleImage();
        assertEquals("http://i/s.jpg", image.getUrl());
        assertEquals(640, image.getWidth());
        // originalUrl has no getter, so reflection reads the private robustUrl field and checks
        // that the value came through as its secondaryUrl.
        Field robustUrl = Image.class.getDeclaredField("robustUrl");
        robustUrl.setAccessible(true);
        assertEquals("http://i/o.jpg", ((RobustUrl) robustUrl.get(image)).secondaryUrl);
        assertTrue(detail.getCollected());
        assertEquals(12L, detail.getCollectedCount());
        assertEquals("002", detail.getTags().get(0).getCode());
        // Coordinates keep GeoJSON order, so index 0 is the longitude 121.47.
        assertEquals(121.47, detail.getStore().getGeo().getCoordinates().get(0), 0);

        Paragraphs text = detail.getParagraphs().get(0);
        assertEquals("text", text.getType());
        assertEquals("hello", text.getContent());
        // An image paragraph's content is left as a plain Map, with width read as the Integer 100.
        Map<?, ?> picture = (Map<?, ?>) detail.getParagraphs().get(1).getContent();
        assertEquals("http://i/p.jpg", picture.get("url"));
        assertEquals(100, picture.get("width"));
    }

    @Test
    public void articleWithoutTagsReadsAnEmptyTagList() throws Exception {
        SubscribeArticlesEnvelope envelope = mapper.readValue(
                "{\"meta\":{\"statusCode\":200},\"content\":[{\"id\":\"a2\",\"title\":\"T\"}]}",
                SubscribeArticlesEnvelope.class);

        // The article has no tags key, and the list comes back empty rather than null.
        assertTrue(envelope.getContent().get(0).getTags().isEmpty());
    }
}
