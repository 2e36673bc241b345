/*
 * Shows one of three fixed Chinese texts in a scrollable text view: a BMI explanation, a user
 * agreement, or a disclaimer. The choice comes from the int extra "from" on the launching intent.
 * onCreate reads that extra, sets a matching title, and fetches the body from getExplainText. The
 * pause and resume callbacks forward the activity to TCAgent alongside the normal lifecycle.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvevik.zaihu.R;
import com.tendcloud.tenddata.TCAgent;

/**
 * 说明详情页面
 */
public class ExplainMainActivity extends Activity {

    /**
     * Back arrow from the title bar, looked up in onCreate; package-private and not otherwise read
     * here.
     */
    ImageView backButton;

    /**
     * Maps a selector to its static body text: 1 gives the BMI explanation, 2 the user agreement,
     * 3 the disclaimer. Any other value returns null, so callers must pass only these three
     * values.
     */
    private String getExplainText(int i) {
        // Starts as null so the default branch needs no assignment and the null reaches the caller
        // unchanged.
        String str = null;

        switch (i) {
        case 1:
            // Static text only; nothing here computes a BMI. The listed bands are half-open, so a
            // value of 24 reads as overweight, not healthy, and 18.5 reads as healthy.
            str = "BMI[Body Mass Index] 即BMI指数，也叫身体质量指数，是衡量是否肥胖和标准体重的重要指标。\n"
                    + "适用范围：18至65岁的人士。儿童、发育中的青少年、孕妇、乳母、老人及身型健硕的运动员除外。\n"
                    + "世界卫生组织认为BMI指数保持在22左右是比较理想的。\n\n"
                    + "成年人身体质量指数：\n"
                    + "轻体重BMI：BMI ＜ 18.5\n"
                    + "健康体重BMI：18.5 ≤ BMI ＜24\n"
                    + "超重BMI：24 ≤ BMI ＜ 28\n"
                    + "肥胖BMI：28 ≤ BMI";
            break;

        case 2:
            // The leading newline adds a blank line above the heading inside the text view.
            str = "\n在乎健康 用户协议\n"
                    + "\n"
                    + "本协议是您与在乎健康客户端（简称“本客户端”）所有者（以下简称为“示例公司”）之间就在乎健康客户端服务等相关事宜所订立的契约，请您仔细阅读本注册协议，当您点击“注册”按钮后，本协议即构成对双方有约束力的法律文件。\n"
                    + "\n"
                    + "一、本客户端服务条款的确认和接纳\n"
                    + "\n"
                    + "1.1 本客户端的各项电子服务的所有权和运作权归示例公司所有。用户同意所有注册协议条款并完成注册程序，才能成为本客户端的正式用户。用户确认：本协议条款是处理双方权利义务的契约，始终有效，法律另有强制性规定或双方另有特别约定的，依其规定。\n"
                    + "1.2 用户点击同意本协议的，即视为用户确认自己具有享受本客户端服务等相应的权利能力和行为能力，能够独立承担法律责任。\n"
                    + "1.3 如果您在18周岁以下，您只能在父母或监护人的监护参与下才能使用本客户端。\n"
                    + "1.4 示例公司保留在中华人民共和国大陆地区法施行之法律允许的范围内独自决定拒绝服务、关闭用户账户、清除或编辑内容或取消订单的权利。\n"
                    + "\n"
                    + "二、本客户端服务\n"
                    + "\n"
                    + "2.1 本客户端通过互联网依法为用户提供互联网信息等服务，用户在完全同意本协议及本客户端规定的情况下，方有权使用本客户端的相关服务。\n"
                    + "2.2 用户必须自行准备如下设备和承担如下开支：\n"
                    + "    （1）上网设备，包括并不限于电脑或者其他上网终端、调制解调器及其他必备的上网装置；\n"
                    + "    （2）上网开支，包括并不限于网络接入费、上网设备租用费、手机流量费等。\n"
                    + "2.3 本客户端不时地自动下载和安装更新版本，这些更新旨在改进、增强和进一步开发服务并可采用修正版、强化功能、新软件模块和全新版本的形式。您同意接受该更新作为您使用本客户端的一部分。\n"
                    + "\n"
                    + "三、用户信息与隐私\n"
                    + "\n"
                    + "3.1 用户应自行诚信向本客户端提供注册信息和其他资料，用户同意其提供的注册信息和其他资料真实、准确、完整、合法有效，用户注册信息和其他资料如有变动的，应及时更新。如果用户提供的注册信息和其他资料不合法、不真实、不准确、不详尽的，用户需承担因此引起的相应责任及后果，并且示例公司保留终止用户使用本客户端的各项服务的权利。\n"
                    + "3.2 用户在本客户端进行一切活动时，涉及用户真实姓名/名称、通信地址、联系电话、电子邮箱及其他隐私信息的，本站将予以严格保密，除非得到用户的授权或法律另有规定，本站不会向外界披露任何用户隐私信息。\n"
                    + "3.3 用户注册成功后，将产生用户名和密码等账户信息，您可以根据本客户端规定改变您的密码。用户应谨慎合理的保存、使用其用户名和密码。用户若发现任何非法使用用户账号或存在安全漏洞的情况，请立即通知本客户端并向公安机关报案。\n"
                    + "3.4 用户同意，示例公司拥有通过邮件、短信电话等形式，向在本客户端注册的用户发送各类告知信息的权利。\n"
                    + "3.5 用户不得将在本客户端注册获得的账户借给他人使用，否则用户应承担由此产生的全部责任，并与实际使用人承担连带责任。\n"
                    + "3.6 用户同意，示例公司有权使用用户的注册信息、用户名、密码等信息，登陆进入用户的注册账户，进行证据保全，包括但不限于公证、见证等。\n"
                    + "\n"
                    + "四、所有权及知识产权条款\n"
                    + "\n"
                    + "4.1 示例公司是本客户端的制作者，拥有此客户端内容及资源的一切法定权利、所有权和利益，包括存在于服务中的任何知识产权和软件著作权（无论该等权利是否已经登记，也不论该等权利在世界的何等地方存在），受国家法律保护，有权不时地对本协议及本客户端的内容进行修改，并在本客户端张贴，无须另行通知用户。在法律允许的最大限度范围内，示例公司对本协议及本客户端内容拥有解释权。\n"
                    + "4.2 除法律另有强制性规定外，未经示例公司明确的特别书面许可，任何单位或个人不得以任何方式非法地全部或部分复制、转载、引用、链接、抓取或以其他方式使用本客户端的所有信息内容，不得披露本客户端的内容信息，否则，示例公司有权追究其法律责任。\n"
                    + "4.3 本客户端所刊登的资料信息（诸如文字、图表、标识、按钮图标、图像、声音文件片段、数字下载、数据编辑和软件），均是示例公司或其内容提供者的财产，受中国和国际版权法的保护。本客户端上所有内容的汇编是示例公司的排他财产，受中国和国际版权法的保护。本客户端上所有软件都是示例公司或其关联公司或其软件供应商的财产，受中国和国际版权法的保护。\n"
                    + "4.4 本客户端转载的作品出于传递信息的目的，并不意味着本客户端赞同其观点或证实其内容的真实性。示例公司尊重合法版权，反对侵权盗版。若本客户端有部分内容等侵害了您的权益，请您立即与示例公司联系，我们将尽快予以解决。\n"
                    + "4.5 除非与示例公司另有协议，否则任何单位或个人均无使用在乎及在乎健康的任何商号、商标、服务标记、标识、域名及其他显著品牌特征的权利。\n"
                    + "\n"
                    + "五、免责声明\n"
                    + "\n"
                    + "5.1 本客户端提供的任何数据信息，仅供参考使用，也不构成任何学术建议。\n"
                    + "5.2 本客户端旨在为用户提供更多药品数据供大众用户参考，不能仅凭此信息进行疾病的治疗，强烈建议您在用药前咨询专业医生并谨遵医嘱。\n"
                    + "5.3 本客户端并不指导具体诊疗和用药，如果用户参考本应用信息，在自行治疗中出现问题，本应用不负任何责任。\n"
                    + "5.4 本客户端提供的数据信息和资讯内容均为参考有第三方药品生产厂家批准上市的药品说明书及各类医学专业书籍文献和资料等，由信息来源者确保其信息的真实性和正确性。本客户端对其内容进行提取整理与编排，未对其内容进行修改或增删，旨在提供信息展示，并无邀约或暗示用户购买或获得其信息（产品），用户需自行承担因接受并信赖任何此信息所带来的风险。应用有权但无此义务，改善或更正任何信息部分之错误或疏失。\n"
                    + "5.5 本客户端不保证提供的功能和服务能满足您的全部要求，也不保证网络服务不会中断，对网络服务的及时性、安全性、准确性都不作担保。\n"
                    + "5.6 本客户端以链接形式推荐其他应用或网站内容时，并不对这些内容的可用性负责，且不保证您从这些途径获取的任何内容、服务或其他信息的真实性、合法性；对于任何因使用或信赖从此类来源获取的内容、服务或其他信息而造成（或声称造成）的相关法律纠纷及任何损失，本客户端均不承担任何责任。\n"
                    + "5.7 本声明以及其修改权、更新权及最终解释权均属示例公司所有。\n"
                    + "\n"
                    + "六、法律管辖和适用\n"
                    + "\n"
                    + "本协议的订立、执行和解释及争议的解决均应适用在中华人民共和国大陆地区适用之有效法律（但不包括其冲突法规则）。如缔约方就本协议内容或其执行发生任何争议，双方应尽力友好协商解决；协商不成时，任何一方均可向有管辖权的中华人民共和国大陆地区法院提起诉讼。\n"
                    + "\n"
                    + "七、协议修改和终止\n"
                    + "\n"
                    + "7.1 示例公司有权随时修改本协议的任何内容，一旦本协议的内容发生变动，示例公司将会通过本客户端公布修改之后的协议内容。若用户不同意上述修改，则可以选择停止使用本客户端。示例公司也可以选择通过其他适当方式（比如系统通知）向用户告知修改内容。\n"
                    + "7.2 如果不同意示例公司对本协议相关条款所做出的修改，用户有权停止使用本客户端。如果用户继续使用本客户端，则视为用户接受示例公司对本协议相关内容所做的修改。\n"
                    + "\n"
                    + "八、其他规定\n"
                    + "\n"
                    + "8.1 本协议构成双方对本协议之约定事项及其他有关事宜的完整协议，除本协议规定的之外，为赋予本协议各方其他权利。\n"
                    + "8.2 如本协议中的任何条款无论因为何种原因完全或者部分无效或不具有执行力，本协议的其他条款仍应有效并且具有约束力。\n"
                    + "8.3 本协议及其修改权、更新权及最终解释权属示例公司所有。\n";
            break;

        case 3:
            // Begins with a newline like the agreement text, so both long texts start one line
            // down from the top of the view.
            str = "\n本声明是您与在乎健康客户端（简称“本客户端”）所有者（以下简称为“示例公司”）之间就在乎健康客户端服务等相关事宜所订立的契约，请您仔细阅读本声明，当您点击“注册”按钮后，本声明即构成对双方有约束力的法律文件。\n"
                    + "\n"
                    + "1 本客户端提供的任何数据信息，仅供参考使用，也不构成任何学术建议。\n"
                    + "2 本客户端旨在为用户提供更多药品数据供大众用户参考，不能仅凭此信息进行疾病的治疗，强烈建议您在用药前咨询专业医生并谨遵医嘱。\n"
                    + "3 本客户端并不指导具体诊疗和用药，如果用户参考本应用信息，在自行治疗中出现问题，本应用不负任何责任。\n"
                    + "4 本客户端提供的数据信息和资讯内容均为参考有第三方药品生产厂家批准上市的药品说明书及各类医学专业书籍文献和资料等，由信息来源者确保其信息的真实性和正确性。本客户端对其内容进行提取整理与编排，未对其内容进行修改或增删，旨在提供信息展示，并无邀约或暗示用户购买或获得其信息（产品），用户需自行承担因接受并信赖任何此信息所带来的风险。应用有权但无此义务，改善或更正任何信息部分之错误或疏失。\n"
                    + "5 本客户端不保证提供的功能和服务能满足您的全部要求，也不保证网络服务不会中断，对网络服务的及时性、安全性、准确性都不作担保。\n"
                    + "6 本客户端以链接形式推荐其他应用或网站内容时，并不对这些内容的可用性负责，且不保证您从这些途径获取的任何内容、服务或其他信息的真实性、合法性；对于任何因使用或信赖从此类来源获取的内容、服务或其他信息而造成（或声称造成）的相关法律纠纷及任何损失，本客户端均不承担任何责任。\n"
                    + "7 本声明以及其修改权、更新权及最终解释权均属示例公司所有。\n";
            break;
        // Unknown selectors fall through with str still null.
        default:
            break;
        }

        // Either a string literal or null; no copy or formatting is applied.
        return str;
    }

    /**
     * The order of calls matters here: the window feature, then the layout, then view lookups,
     * then the content chosen from the intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because requesting a window feature after content is
        // set raises an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main_explain_main);
        TextView content = (TextView) findViewById(R.id.tv_content);
        // Lets the single TextView scroll its own text, which the long agreement needs, without a
        // surrounding scroll view.
        content.setMovementMethod(ScrollingMovementMethod.getInstance());
        backButton = (ImageView) findViewById(R.id.title_back_iv);
        // Hands this activity to FinishOnClickListener, which runs when the back arrow is tapped.
        backButton.setOnClickListener(new FinishOnClickListener(this));

        // Defaults to -1 when the extra is absent. No case matches -1, so the page keeps whatever
        // title and text the layout provides.
        int from = getIntent().getIntExtra("from", -1);
        // There is no default branch, so an unmatched value leaves title_back_tv and tv_content
        // untouched and never calls getExplainText. That call therefore never sees the null case.
        switch (from) {
        case 1:
            ((TextView) findViewById(R.id.title_back_tv))
                    .setText("BMI身体质量指数");
            // For example, from = 1 sets the title to the BMI heading and loads the text from case
            // 1 of getExplainText. Passing from through keeps the title and body keyed by the same
            // number.
            content.setText(getExplainText(from));
            break;

        case 2:
            ((TextView) findViewById(R.id.title_back_tv)).setText("用户协议");
            content.setText(getExplainText(from));
            break;

        case 3:
            ((TextView) findViewById(R.id.title_back_tv)).setText("免责声明");
            content.setText(getExplainText(from));
            break;

        }

    }

    /**
     * Calls super first, then reports the pause to TCAgent with this activity, matching the call
     * in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPause(this);
    }

    /**
     * Calls super first, then reports the resume to TCAgent. Each onResume is paired with the
     * onPause above for this activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onResume(this);
    }

}
