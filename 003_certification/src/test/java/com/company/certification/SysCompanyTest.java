/*
 * Drives the company, mechanism, certification and company-user endpoints under /sysCompany
 * through MockMvc against a real database and Redis, checking both the JSON answers and the rows
 * left behind. A static HTTP server, started before the context, takes the audit calls and keeps
 * their bodies in AUDITS. Before each test, clean() empties the tables so ids restart at 1, and
 * seeds Redis with the session t1 for user 100 and the SMS code 123456 for uuid u1. post() and
 * refused() send the requests; a refusal still answers HTTP 200 but carries code 500 and a msg.
 */
package com.company.certification;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.alibaba.fastjson.JSONPath;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * The endpoints of the certification service through its Spring context, on MariaDB and Redis,
 * with the audit system answered by a server on this machine.
 */
@SpringBootTest(properties = "spring.datasource.url=jdbc:mysql://127.0.0.1:3306/certification_test"
        + "?createDatabaseIfNotExist=true&useUnicode=true&characterEncoding=utf8&serverTimezone=Asia/Shanghai")
@AutoConfigureMockMvc
class SysCompanyTest {

    /**
     * Bodies received by the audit server in arrival order; static because the static
     * property-source method installs its handler before any test instance exists, and cleared by
     * clean() so each test sees only its own calls.
     */
    static final List<String> AUDITS = new ArrayList<>();

    @Resource
    MockMvc mockMvc;
    @Resource
    JdbcTemplate jdbcTemplate;
    @Resource
    StringRedisTemplate redis;

    /**
     * Runs while the Spring context is built, before any bean exists, so the audit URL property
     * can point at a server whose port is known only once it is bound.
     */
    @DynamicPropertySource
    static void audit(DynamicPropertyRegistry registry) throws IOException {
        // Port 0 lets the system pick a free port, which is read back with getAddress() when the
        // property is registered.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The context "/" takes any path, so the "/audit" suffix of the configured URL is matched
        // as well.
        server.createContext("/", exchange -> {
            AUDITS.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // A length of 0 makes HttpServer send the body chunked, so the JSON below is written
            // without declaring its size.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write("{\"code\":0}".getBytes());
            exchange.close();
        });
        server.start();
        // The supplier is only read when the property is resolved, by which time the server is
        // already listening.
        registry.add("audit.initiate-audit-url", () -> "http://127.0.0.1:" + server.getAddress().getPort() + "/audit");
    }

    @BeforeEach
    void clean() {
        // Truncate rather than delete so auto-increment ids start at 1 again; the tests name
        // companies and users by those ids.
        for (String table : Arrays.asList("sys_company", "sys_company_attach", "sys_company_manager", "sys_company_user", "sys_user", "sys_user_role")) {
            jdbcTemplate.execute("truncate table " + table);
        }
        AUDITS.clear();
        // The session header t1 resolves to user id 100; the main-company and relation checks rely
        // on that id.
        redis.opsForValue().set("login_tokens:t1", "100");
        // Matches uuid u1 and smsCode 123456 in certification(); a successful certification
        // removes the key, so tests set it again before another one.
        redis.opsForValue().set("sms_code:u1", "123456");
    }

    /** POSTs the JSON (single quotes allowed) as user t1, or anonymously, and returns the answer. */
    String post(String path, String json, boolean loggedIn) throws Exception {
        // Single quotes become double quotes so request JSON can be written inline; a value
        // therefore cannot contain an apostrophe.
        MockHttpServletRequestBuilder request = MockMvcRequestBuilders.post("/sysCompany/" + path)
                .contentType(MediaType.APPLICATION_JSON).content(json.replace('\'', '"'));
        if (loggedIn) {
            // Without this header the service cannot find the user, which several tests check as a
            // refusal.
            request.header("sessionId", "t1");
        }
        // Every call, refused or not, must answer HTTP 200; the body is decoded as UTF-8 for the
        // Chinese messages.
        return mockMvc.perform(request).andExpect(status().isOk()).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    String post(String path, String json) throws Exception {
        return post(path, json, true);
    }

    /** The msg of the code/msg answer that refuses the call. */
    String refused(String path, String json, boolean loggedIn) throws Exception {
        // The whole answer is passed as the assertion message so a failing code shows what came
        // back.
        String answer = post(path, json, loggedIn);
        assertEquals(500, read(answer, "$.code"), answer);
        return (String) read(answer, "$.msg");
    }

    /**
     * A path over an array, such as "$.companyName" on a list, yields the list of those values,
     * which the tests compare with Arrays.asList.
     */
    static Object read(String json, String path) {
        return JSONPath.read(json, path);
    }

    /**
     * id and parentId go in unquoted, so "null" sends JSON null: a null id adds a new mechanism
     * and a null parentId makes it first-grade.
     */
    static String mechanism(String id, String parentId, String name) {
        return "{'id':" + id + ",'parentId':" + parentId + ",'companyName':'" + name + "','businessLicense':'L','registerAddress':500103,"
                + "'businessAddress':500105,'contact':'c','contactMobile':'1','companyStatus':0,'type':1,'companyLogo':{'name':'a.png','url':'u'}}";
    }

    /**
     * companyId "null" asks for a new company while a number names an existing one; smsCode is
     * compared with the Redis key sms_code:u1.
     */
    static String certification(String companyId, String name, String licence, String smsCode) {
        return "{'companyId':" + companyId + ",'companyInfoDto':{'companyName':'" + name + "','businessLicense':'" + licence
                + "','registerProvince':'chongqing','registerCounty':500103,'businessProvince':'chongqing','businessCounty':500105},"
                + "'companyBasicInfoDto':{'uuid':'u1','smsCode':'" + smsCode + "','industryType':2,'staffCount':1,'busYears':3,"
                + "'legalPerson':'王五','nickName':'赵六','managerPhoneNumber':'136','grantBook':[{'name':'g.pdf','url':'u'}]}}";
    }

    @Test
    void mechanismsAreAddedAsFirstGradeAndChildrenAndListed() throws Exception {
        // With empty tables A and B get ids 1 and 2, and C, under parent 1, gets id 3.
        post("addOrUpdateCompany", mechanism("null", "null", "A"));
        post("addOrUpdateCompany", mechanism("null", "null", "B"));
        post("addOrUpdateCompany", mechanism("null", "1", "C"));
        assertEquals(Arrays.asList("A", "B"), read(post("getFirstGradeMechanism", "{}"), "$.companyName"));
        // The full list puts each child right after its parent with a "--" prefix: A, --C, B.
        assertEquals(Arrays.asList("A", "--C", "B"), read(post("getAllMechanism", "{}"), "$.companyName"));
        assertEquals(Arrays.asList(3), read(post("getMechanismByFirst", "{'id':1}"), "$.id"));
        // This endpoint answers a bare string of child ids rather than JSON.
        assertEquals("3", post("getMechanismIdsByFirst", "{'id':1}"));
        // Page 2 of size 2 over three mechanisms holds only the third, C, while total still counts
        // all three.
        String page = post("getMechanismList", "{'pager':{'current':2,'size':2},'content':{}}");
        assertEquals(Arrays.asList("C"), read(page, "$.list.companyName"));
        assertEquals(1, read(page, "$.list[0].grade"));
        assertEquals(3, read(page, "$.pager.total"));
        // The percentages come back as strings with one decimal, 33.0 and 0.0, for this tree of
        // three mechanisms.
        assertEquals(Arrays.asList("33.0", "0.0"), read(post("getMechanismPercentage", "{}"), "$.percentage"));
    }

    @Test
    void aMechanismIsEditedAndMovedAndItsDetailFollows() throws Exception {
        post("addOrUpdateCompany", mechanism("null", "null", "A"));
        post("addOrUpdateCompany", mechanism("null", "null", "B"));
        post("addOrUpdateCompany", mechanism("null", "1", "C"));
        // Moves C (id 3) from parent 1 to parent 2, renames it and changes its business address to
        // 500106 in one update.
        post("addOrUpdateCompany", mechanism("3", "2", "C2").replace("500105", "500106"));
        String detail = post("getMechanismDetail", "{'id':3}");
        assertEquals("C2", read(detail, "$.companyName"));
        assertEquals(2, read(detail, "$.parentId"));
        assertEquals(500106, read(detail, "$.businessAddress"));
        assertEquals("a.png", read(detail, "$.companyLogo.name"));
        // A mechanism sent with a null parentId reads back with parentId 0.
        assertEquals(0, read(post("getMechanismDetail", "{'id':1}"), "$.parentId"));
        assertEquals("3", post("getMechanismIdsByFirst", "{'id':2}"));
        // With its only child moved away, mechanism 1 yields an empty string rather than a
        // refusal.
        assertEquals("", post("getMechanismIdsByFirst", "{'id':1}"));
        // Updating a first-grade mechanism with a null parentId keeps parentId 0 while name and
        // type change.
        post("addOrUpdateCompany", mechanism("1", "null", "A2").replace("'type':1", "'type':2"));
        String first = post("getMechanismDetail", "{'id':1}");
        assertEquals(Arrays.asList("A2", 0, 2), Arrays.asList(read(first, "$.companyName"), read(first, "$.parentId"), read(first, "$.type")));
        // An unknown id is refused with the same message when reading and when updating.
        assertEquals("查询机构信息异常，请重试", refused("getMechanismDetail", "{'id':99}", true));
        assertEquals("查询机构信息异常，请重试", refused("addOrUpdateCompany", mechanism("99", "1", "X"), true));
    }

    @Test
    void aNewCompanyIsCertifiedAndAuditedAndReadBack() throws Exception {
        post("saveCertificationInfo", certification("null", "N", "L1", "123456"));
        String authenticationNo = jdbcTemplate.queryForObject("select authenticationNo from sys_company where id = 1", String.class);
        // Exactly one audit call, whose body pairs the new company id 1 with the authentication
        // number stored for it.
        assertEquals(Arrays.asList("{\"companyId\":1,\"authenticationNo\":\"" + authenticationNo + "\"}"), AUDITS);
        assertEquals(32, authenticationNo.length());
        // The code is removed once used, so it cannot certify a second time.
        assertNull(redis.opsForValue().get("sms_code:u1"));
        String info = post("getCertificationInfo", "{'companyId':1}");
        assertEquals("N", read(info, "$.companyInfoVo.companyName"));
        assertEquals(500105, read(info, "$.companyInfoVo.businessCounty"));
        assertEquals("赵六", read(info, "$.companyBasicInfoVo.nickName"));
        assertEquals("g.pdf", read(info, "$.companyBasicInfoVo.grantBook[0].name"));
        // The certifying user 100 now has the new company as main company, shown as under review.
        String main = post("getMainCompany", "{}");
        assertEquals(1, read(main, "$.companyId"));
        assertEquals("审核中", read(main, "$.authenticationStatusStr"));
        assertEquals(Arrays.asList(0), read(post("getCompanyByUserId", "{'userId':100}"), "$.isDefault"));

        // 同名企业都在认证结果中
        jdbcTemplate.update("insert into sys_company (companyName, companyType, authenticationStatus) values ('N', 0, -1), ('O', 0, 0)");
        // The result is looked up by authentication number yet also lists company 2, which shares
        // the name N; O, id 3, is left out.
        String result = post("getCertificationResult", "{'authenticationNo':'" + authenticationNo + "'}");
        assertEquals(Arrays.asList(1, 2), read(result, "$.companyId"));
    }

    @Test
    void certificationIsRefusedForBadCodesCertifiedCompaniesAndUnknownUsersOrCompanies() throws Exception {
        // A wrong code and a missing code give different messages.
        assertEquals("验证码输入错误，请重新输入！", refused("saveCertificationInfo", certification("null", "N", "L1", "000000"), true));
        redis.delete("sms_code:u1");
        assertEquals("验证码已失效！", refused("saveCertificationInfo", certification("null", "N", "L1", "123456"), true));
        // A certified company (status 1) named N with licence L1; the next two calls show that
        // matching either the name or the licence is enough to refuse.
        jdbcTemplate.update("insert into sys_company (companyName, businessLicense, companyType, authenticationStatus) values ('N', 'L1', 0, 1)");
        redis.opsForValue().set("sms_code:u1", "123456");
        assertEquals("该企业已经认证，无法重复发起认证！", refused("saveCertificationInfo", certification("null", "N", "L2", "123456"), true));
        assertEquals("该企业已经认证，无法重复发起认证！", refused("saveCertificationInfo", certification("null", "M", "L1", "123456"), true));
        // Without the session the user cannot be found, even with a fresh name and licence.
        assertEquals("用户信息获取失败,请重试", refused("saveCertificationInfo", certification("null", "M", "L2", "123456"), false));
        redis.opsForValue().set("sms_code:u1", "123456");
        // A companyId with no row behind it is refused.
        assertEquals("没有找到该企业信息！", refused("saveCertificationInfo", certification("9", "M", "L2", "123456"), true));
        // The refused calls wrote no company, manager or audit call; the single company is the row
        // inserted above.
        assertEquals(1, jdbcTemplate.queryForObject("select count(*) from sys_company", Integer.class));
        assertEquals(0, jdbcTemplate.queryForObject("select count(*) from sys_company_manager", Integer.class));
        assertEquals(0, AUDITS.size());
    }

    @Test
    void syncedCompaniesAreStoredByTypeAndTheOldestIsToBeCertified() throws Exception {
        // Three companies are synced in one array, and the answer envelope is compared as exact
        // text.
        assertEquals("{\"code\":0,\"msg\":\"success\",\"content\":\"同步成功！\"}", post("syncCompanyInfo",
                "[{'companyName':'S','companyType':0,'registerCounty':'渝中区','businessCounty':'沙坪坝区','companyUserInfoVos':[{'userName':'s1'}]},"
                        + "{'companyName':'T','companyType':1,'registerCounty':'江北区','businessCounty':'江北区','companyUserInfoVos':[{'userName':'t1'}]},"
                        + "{'companyName':'U','companyType':0}]"));
        // Companies keep the sent type and the array order, so S, T and U get ids 1, 2 and 3.
        assertEquals(Arrays.asList(0, 1, 0), jdbcTemplate.queryForList("select companyType from sys_company order by id", Integer.class));
        // Only S and T carry users: s1 of a type-0 company gets userType "11", t1 of a type-1
        // company gets "00".
        assertEquals(Arrays.asList("11", "00"), jdbcTemplate.queryForList("select userType from sys_user order by id", String.class));
        // queryForObject needs exactly one row, so only s1 is both related to a company and given
        // a role: company 1, user 1, isDefault 0, role 2.
        assertEquals("1/1/0/2", jdbcTemplate.queryForObject("select concat(cu.companyId, '/', cu.userId, '/', cu.isDefault, '/', r.roleId) "
                + "from sys_company_user cu join sys_user_role r on r.userId = cu.userId", String.class));
        // The oldest company still to be certified is S, with its county names turned into codes.
        String next = post("getNoCertificationInfo", "{}");
        assertEquals("S", read(next, "$.companyName"));
        assertEquals("500103", read(next, "$.registerCounty"));
        assertEquals("500106", read(next, "$.businessCounty"));
        // 同步的企业没有管理员，县区也可能为空
        assertEquals("S", read(post("getCertificationInfo", "{'companyId':1}"), "$.companyInfoVo.companyName"));
        assertEquals("U", read(post("getCertificationInfo", "{'companyId':3}"), "$.companyInfoVo.companyName"));

        // 已有企业认证后不再待认证，管理员被替换
        jdbcTemplate.update("insert into sys_company_manager (companyId, nickName) values (1, 'old')");
        // Certifies the existing company 1 instead of creating one, so the audit call names
        // companyId 1.
        post("saveCertificationInfo", certification("1", "S", "L1", "123456"));
        assertEquals(1, read(AUDITS.get(0), "$.companyId"));
        // After S is certified the next candidate is U; T, the type-1 company, is passed over.
        assertEquals("U", read(post("getNoCertificationInfo", "{}"), "$.companyName"));
        // The earlier manager row stays but is marked deleted 1, and the certification's nickName
        // becomes the live manager.
        assertEquals(Arrays.asList("old/1", "赵六/0"), jdbcTemplate.queryForList("select concat(nickName, '/', deleted) from sys_company_manager order by id", String.class));
    }

    @Test
    void companiesAreCountedListedAndDetailedWithDictionaryNames() throws Exception {
        // The mechanism takes id 1, so the three certified companies get ids 2, 3 and 4.
        post("addOrUpdateCompany", mechanism("null", "null", "A"));
        for (String name : Arrays.asList("N1", "N2", "N3")) {
            // Reset on every pass because each successful certification removes the code.
            redis.opsForValue().set("sms_code:u1", "123456");
            post("saveCertificationInfo", certification("null", name, name, "123456"));
        }
        // Moves company 4 to county 500103 and back-dates it so it no longer counts as new.
        jdbcTemplate.update("update sys_company set businessCounty = '500103', createTime = '2000-01-01' where id = 4");
        // The counts cover the three certified companies but not the mechanism.
        assertEquals(3, read(post("getCompanyCount", "{}"), "$.companyCount"));
        assertEquals(3, read(post("getCompanyCountFront", "{}"), "$.companyCount"));
        assertEquals(2, read(post("getNewCompany", "{}"), "$.newCompanyCount"));
        // Name filter N matches N1 to N3; page 1 of size 2 holds ids 2 and 3 while total stays 3.
        String page = post("getCompanyList", "{'pager':{'current':1,'size':2},'content':{'companyName':'N'}}");
        assertEquals(Arrays.asList(2, 3), read(page, "$.list.companyId"));
        assertEquals(3, read(page, "$.pager.total"));
        // An empty companyIds groups all companies by business county: 500103 for company 4,
        // 500105 for companies 2 and 3.
        assertEquals(Arrays.asList("500103", "500105"), read(post("getCompanyArea", "{'companyIds':''}"), "$.county"));
        // Limited to ids 1, 2, 3, one county group remains, 500105 with companies 2 and 3; the
        // mechanism adds nothing.
        assertEquals(Arrays.asList(2), read(post("getCompanyArea", "{'companyIds':'1,2,3'}"), "$.companyCount"));
        String detail = post("getCompanyDetail", "{'companyId':2}");
        // The detail turns stored codes into dictionary text: industryType 2, staffCount 1 and
        // busYears 3 from certification(), the counties 500103 and 500105, and the manager from
        // the request's nickName.
        assertEquals(Arrays.asList("信息技术", "50人以下", "5年以上", "重庆 渝中区", "重庆 江北区", "赵六"), Arrays.asList(
                read(detail, "$.industryTypeStr"), read(detail, "$.staffCountStr"), read(detail, "$.busYearsStr"),
                read(detail, "$.registerAddressStr"), read(detail, "$.businessAddressStr"), read(detail, "$.companyManagerVoList[0].managerName")));
        assertEquals("查询企业信息异常，请重试", refused("getCompanyDetail", "{'companyId':99}", true));
    }

    @Test
    void companyUsersAreAddedEditedAndRelated() throws Exception {
        // Adds user zs to company 1; a second add with the same user name is refused.
        post("addOrEditCompanyUser", "{'companyId':1,'userName':'zs','nickName':'张三','phonenumber':'135'}");
        assertEquals("用户名zs已存在", refused("addOrEditCompanyUser", "{'companyId':1,'userName':'zs'}", true));
        assertEquals("正常", read(post("getCompanyUserInfo", "{'companyId':1}"), "$[0].userStatusStr"));
        // Sending a userId edits instead of adding: nick name, phone and status 1, shown as 停用,
        // while the user name zs is kept.
        post("addOrEditCompanyUser", "{'userId':1,'companyId':1,'nickName':'张三丰','phonenumber':'136','userStatus':1}");
        String users = post("getCompanyUserInfo", "{'companyId':1}");
        assertEquals(Arrays.asList("zs", "张三丰", "136", "停用", 1), Arrays.asList(read(users, "$[0].userName"),
                read(users, "$[0].nickName"), read(users, "$[0].phonenumber"), read(users, "$[0].userStatusStr"), read(users, "$[0].companyId")));
        // The user added above was given role 2.
        assertEquals("2", jdbcTemplate.queryForObject("select roleId from sys_user_role where userId = 1", String.class));

        post("relationUser", "{'companyId':2,'userName':'zs'}");
        jdbcTemplate.update("insert into sys_user (userName) values ('ls')");
        post("relationUser", "{'companyId':2,'userName':'ls'}");
        // Relation rows in order are zs to 1, zs to 2 and ls to 2; only zs's second relation has
        // isDefault 1.
        assertEquals(Arrays.asList(0, 1, 0), jdbcTemplate.queryForList("select isDefault from sys_company_user order by id", Integer.class));
        // Relating the same pair twice, or an unknown user name, is refused.
        assertEquals("该用户已关联该企业", refused("relationUser", "{'companyId':2,'userName':'ls'}", true));
        assertEquals("用户ww不存在", refused("relationUser", "{'companyId':2,'userName':'ww'}", true));
    }

    @Test
    void theMainCompanyIsSetAndReadForTheLoggedInUser() throws Exception {
        // User 100 is related to A (certified, status 1) with isDefault 0 and to B (status 2) with
        // isDefault 1.
        jdbcTemplate.update("insert into sys_company (companyName, companyType, authenticationStatus) values ('A', 0, 1), ('B', 0, 2)");
        jdbcTemplate.update("insert into sys_company_user (companyId, userId, userStatus, isDefault) values (1, 100, 0, 0), (2, 100, 0, 1)");
        // Makes B the main company; its status 2 reads back as 同步.
        post("setMainCompany", "{'companyId':2}");
        String main = post("getMainCompany", "{}");
        assertEquals(Arrays.asList(2, "B", "同步"), Arrays.asList(read(main, "$.companyId"), read(main, "$.companyName"), read(main, "$.authenticationStatusStr")));
        assertEquals("用户信息获取失败,请重试", refused("getMainCompany", "{}", false));
        assertEquals("用户信息获取失败,请重试", refused("setMainCompany", "{'companyId':1}", false));
        // Session t1 now resolves to user 101, who has no relation to company 1.
        redis.opsForValue().set("login_tokens:t1", "101");
        assertEquals("数据异常, 未查询到其关联企业", refused("setMainCompany", "{'companyId':1}", true));
    }
}
